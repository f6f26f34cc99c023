package com.tencent.cos.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.cos.xml.model.tag.ListBucket;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.UUID;

public class LocalObjectStoreTest {

    private static void put(String bucket, String key) throws Exception {
        LocalObjectStore.put(bucket, key, new ByteArrayInputStream(key.getBytes("UTF-8")));
    }

    @Test
    public void listingFoldsKeysPastTheDelimiterIntoCommonPrefixes() throws Exception {
        String bucket = "test-" + UUID.randomUUID();
        for (String key : new String[]{"7/接收的文件/", "7/接收的文件/a.pdf", "7/b.mp4", "7/c/d/e.png", "8/x.png"}) {
            put(bucket, key);
        }
        ListBucket folder = LocalObjectStore.list(bucket, "7/", "/", "", 100);
        assertEquals(2, folder.commonPrefixesList.size());
        assertEquals("7/c/", folder.commonPrefixesList.get(0).prefix);
        assertEquals("7/接收的文件/", folder.commonPrefixesList.get(1).prefix);
        assertEquals(1, folder.contentsList.size());
        assertEquals("7/b.mp4", folder.contentsList.get(0).key);
        assertEquals(7, folder.contentsList.get(0).size);
        assertTrue(folder.contentsList.get(0).eTag.startsWith("\""));

        ListBucket flat = LocalObjectStore.list(bucket, "7/", null, "", 3);
        assertEquals(3, flat.contentsList.size());
        assertTrue(flat.isTruncated);

        LocalObjectStore.delete(bucket, Arrays.asList("7/b.mp4"));
        assertEquals(0, LocalObjectStore.list(bucket, "7/", "/", "", 100).contentsList.size());
    }
}
