/*
 * Stand-in for Tencent Cloud object storage: the store itself. Each bucket is a folder under
 * StubData.storageRoot(), each object a file named by its URL-encoded key. The stand-in backend
 * serves the same folder. See README "Stand-ins".
 */
package com.tencent.cos.xml;

import com.tencent.cos.xml.model.tag.ListBucket;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;

import backend.StubData;

public final class LocalObjectStore {

    private LocalObjectStore() {
    }

    public static File file(String bucket, String key) {
        try {
            File dir = new File(StubData.storageRoot(), bucket);
            dir.mkdirs();
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String put(String bucket, String key, InputStream data) throws IOException {
        File file = file(bucket, key);
        Files.copy(data, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return eTag(file);
    }

    /**
     * Copies an object; false when the source does not exist.
     */
    public static boolean copy(String sourceBucket, String sourceKey, String bucket, String key) throws IOException {
        File source = file(sourceBucket, sourceKey);
        if (!source.isFile()) {
            return false;
        }
        Files.copy(source.toPath(), file(bucket, key).toPath(), StandardCopyOption.REPLACE_EXISTING);
        return true;
    }

    public static List<String> delete(String bucket, List<String> keys) {
        List<String> deleted = new ArrayList<>();
        for (String key : keys) {
            if (file(bucket, key).delete()) {
                deleted.add(key);
            }
        }
        return deleted;
    }

    /**
     * Content MD5 in quotes, as the storage reports it.
     */
    public static String eTag(File file) throws IOException {
        return "\"" + StubData.md5Bytes(Files.readAllBytes(file.toPath())) + "\"";
    }

    /**
     * Keys that start with the prefix, in key order; keys that go on past the delimiter fold into
     * one common prefix each. At most maxKeys entries after the marker; a truncated list names its
     * last entry as the next marker.
     */
    public static ListBucket list(String bucket, String prefix, String delimiter, String marker, long maxKeys) throws IOException {
        TreeSet<String> keys = new TreeSet<>();
        File[] files = new File(StubData.storageRoot(), bucket).listFiles();
        if (files != null) {
            for (File file : files) {
                String key = URLDecoder.decode(file.getName(), "UTF-8");
                if (key.startsWith(prefix) && (marker == null || key.compareTo(marker) > 0)) {
                    keys.add(key);
                }
            }
        }
        ListBucket list = new ListBucket();
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // keys under a marker that is a common prefix folded into it on the page before
        String lastPrefix = marker;
        int count = 0;
        String last = null;
        for (String key : keys) {
            int cut = delimiter == null || delimiter.isEmpty() ? -1 : key.indexOf(delimiter, prefix.length());
            if (cut >= 0 && key.substring(0, cut + delimiter.length()).equals(lastPrefix)) {
                continue;
            }
            if (count == maxKeys) {
                list.isTruncated = true;
                list.nextMarker = last;
                break;
            }
            if (cut >= 0) {
                ListBucket.CommonPrefixes common = new ListBucket.CommonPrefixes();
                common.prefix = last = lastPrefix = key.substring(0, cut + delimiter.length());
                list.commonPrefixesList.add(common);
            } else {
                File file = file(bucket, key);
                ListBucket.Contents contents = new ListBucket.Contents();
                contents.key = last = key;
                contents.size = file.length();
                contents.eTag = eTag(file);
                contents.lastModified = iso.format(new Date(file.lastModified()));
                list.contentsList.add(contents);
            }
            count++;
        }
        return list;
    }
}
