/*
 * Wraps the SDK's asynchronous bucket listing so that the caller receives one merged result
 * instead of separate pages. The same request object is reused for every page, with its marker
 * moved to the previous page's next marker. The caller should therefore leave the request alone
 * until the listener fires.
 */
package com.jaldezo.zsxuebang.app.cload;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.bucket.GetBucketRequest;
import com.tencent.cos.xml.model.bucket.GetBucketResult;

/**
 * 分页列出存储桶
 */
public class CloudListing {

    /**
     * Lists the request's keys page by page, each page at most the request's max keys, following
     * the next marker while a page is truncated; the listener gets one result holding every page.
     */
    public static void getAllAsync(final CosXmlService service, final GetBucketRequest request,
                                   final CosXmlResultListener listener) {
        service.getBucketAsync(request, new CosXmlResultListener() {
            // The first page's result object becomes the accumulator, and later pages' contents
            // and common prefixes are appended to its lists.
            private GetBucketResult all;

            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                GetBucketResult page = (GetBucketResult) cosXmlResult;
                if (all == null) {
                    all = page;
                } else {
                    // Example: pages of 1000, 1000 and 200 keys yield one result holding 2200
                    // contents.
                    all.listBucket.contentsList.addAll(page.listBucket.contentsList);
                    all.listBucket.commonPrefixesList.addAll(page.listBucket.commonPrefixesList);
                }
                // Only contents and prefixes are merged; the accumulated result keeps the first
                // page's truncation flag and marker.
                if (page.listBucket.isTruncated) {
                    request.setMarker(page.listBucket.nextMarker);
                    // Passing this same listener continues the chain with the same accumulator.
                    service.getBucketAsync(request, this);
                } else {
                    listener.onSuccess(cosXmlRequest, all);
                }
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                // A failure on any page drops the pages gathered so far and passes on only the
                // failure.
                listener.onFail(cosXmlRequest, clientException, serviceException);
            }
        });
    }
}
