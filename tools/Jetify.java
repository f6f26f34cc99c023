import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * android.support.* -> androidx in AARs, as Gradle's enableJetifier. Args: IN.aar OUT.aar [IN OUT ...]
 */
public class Jetify {
  public static void main(String[] a) {
    Set<FileMapping> files = new LinkedHashSet<>();
    for (int i = 0; i + 1 < a.length; i += 2) files.add(new FileMapping(new File(a[i]), new File(a[i + 1])));
    // config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages, stripSignatures, dataBindingVersion
    Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
        .transform2(files, true, false); // copyUnmodifiedLibsAlso, skipLibsWithAndroidXReferences
  }
}
