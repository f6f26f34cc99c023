#!/usr/bin/env bash
# Run by maven-antrun-plugin (generate-sources) with JETIFIER_CP set: aapt.sh BASEDIR BUILDDIR. Reads the
# AAR lists <build>/aar-{main,test}.txt; 1. jetifies support-library AARs, 2. unpacks AARs (classes into
# <build>/classes or test-classes), 3. aapt: app res + AAR res (overlays) -> <build>/resources.ap_ and R.java
# for the app and each AAR package with a non-empty R.txt, 4. writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$1" && pwd); mkdir -p "$2"; target=$(cd "$2" && pwd)
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
for t in aapt unzip; do command -v $t >/dev/null || { echo "aapt.sh: apt-get install -y $t" >&2; exit 1; }; done
[ -f "$framework" ] || { echo "aapt.sh: apt-get install -y android-framework-res" >&2; exit 1; }
unz() { mkdir -p "$2"; unzip -qqo "$1" -d "$2" ${3:+-x "${@:3}"}; } # ARCHIVE DEST [EXCLUDES]
aars() { [ -s "$target/aar-$1.txt" ] && { tr ':' '\n' < "$target/aar-$1.txt"; echo; } | grep . || true; }
fresh() { [ ! -f "$target/aar/$1/.unpacked" ] || [ "$2" -nt "$target/aar/$1/.unpacked" ]; } # NAME AAR
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT

mapfile -t main < <(aars main); mapfile -t test < <(aars test)
jet=() # 1. Jetifier for new support-library AARs
for aar in "${main[@]}" "${test[@]}"; do
  name=$(basename "$aar" .aar); fresh "$name" "$aar" || continue
  unzip -qqo "$aar" classes.jar -d "$tmp/$name" 2>/dev/null || continue
  unzip -p "$tmp/$name/classes.jar" > "$tmp/$name.bytes" || true
  if grep -aq 'android/support/' "$tmp/$name.bytes" && ! grep -aq 'androidx/' "$tmp/$name.bytes"; then
    mkdir -p "$target/jetified"; jet+=("$aar" "$target/jetified/$name.aar")
  fi
done
if ((${#jet[@]})); then
  echo "aapt.sh: jetifying $(( ${#jet[@]} / 2 )) AAR(s)"
  "${JAVA_HOME:+$JAVA_HOME/bin/}java" -cp "$JETIFIER_CP" "$base/tools/Jetify.java" "${jet[@]}"
fi

res=(-S "$base/src/main/res"); pkgs=() # 2. unpack
for scope in main test; do
  classes=$target/classes; [ $scope = test ] && classes=$target/test-classes
  declare -n list=$scope
  for aar in "${list[@]}"; do
    name=$(basename "$aar" .aar); d=$target/aar/$name
    if fresh "$name" "$aar"; then
      src=$aar; [ -f "$target/jetified/$name.aar" ] && src=$target/jetified/$name.aar
      rm -rf "$d"; unz "$src" "$d"
      # aapt2's <id name="x"/> shorthand: aapt 1 says "Found tag id where item is expected"
      if [ -d "$d/res" ]; then find "$d/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +; fi
      touch "$d/.unpacked"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unz "$j" "$classes" 'module-info.class' 'META-INF/versions/*'; fi
    done
    [ $scope = main ] || continue
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"); fi
  done
done
extra=$(printf '%s\n' "${pkgs[@]:-}" | grep -vx -e '' -e "$app_pkg" | sort -u | paste -sd: - || true)
if [ -d "$base/src/main/assets" ]; then res+=(-A "$base/src/main/assets"); fi
if [ -d "$target/assets" ]; then res+=(-A "$target/assets"); fi # assets the build unpacks (PDF.js)

gen=$target/generated-sources/aapt; rm -rf "$gen"; mkdir -p "$gen" # 3. aapt
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" "${res[@]}" \
  -J "$gen" ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"

props=$target/test-classes/com/android/tools/test_config.properties # 4. Robolectric
mkdir -p "$(dirname "$props")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$manifest" "$target/resources.ap_" > "$props"
echo "aapt.sh: R.java for $app_pkg${extra:+:$extra}"
