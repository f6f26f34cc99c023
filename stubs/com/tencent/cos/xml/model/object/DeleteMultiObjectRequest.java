/* Stand-in for Tencent Cloud object storage (com.tencent.cos.xml), keeping objects in a local folder; see README "Stand-ins". */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

import java.util.ArrayList;
import java.util.List;

public class DeleteMultiObjectRequest extends CosXmlRequest {
    private final List<String> objects;
    private boolean quiet;

    public DeleteMultiObjectRequest(String bucket, List<String> objects) {
        super(bucket);
        this.objects = new ArrayList<>(objects);
    }

    public void setQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    public boolean isQuiet() {
        return quiet;
    }

    public List<String> getObjects() {
        return objects;
    }
}
