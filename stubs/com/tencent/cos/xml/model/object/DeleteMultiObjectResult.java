/* Stand-in for Tencent Cloud object storage (com.tencent.cos.xml), keeping objects in a local folder; see README "Stand-ins". */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;

import java.util.ArrayList;
import java.util.List;

public class DeleteMultiObjectResult extends CosXmlResult {
    /**
     * Deleted keys; empty in quiet mode.
     */
    public List<String> deleted = new ArrayList<>();
}
