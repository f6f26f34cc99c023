/*
 * Builds a FileMessage from a CloudFile: the size as decimal text, the name, URL and key, and the
 * eTag as the uuid.
 */
package com.jaldezo.zsxuebang.app.cload;

import com.jaldezo.zsxuebang.app.message.model.FileMessage;
import com.jaldezo.zsxuebang.app.videoplay.model.CloudFile;

/**
 * 把CloudFile转FileMessage
 */
public class CloudFileConverter {
    public static FileMessage toFileMessage(CloudFile file){
        FileMessage message = new FileMessage();
        message.setFileSize(file.getSize()+"");
        message.setFileName(file.getVideo_name());
        message.setUuid(file.geteTag());
        message.setFileUrl(file.getUrl());
        message.setKey(file.getKey());
        return message;
    }
}
