/*
 * A backend request with one string parameter, file, held exactly as set.
 */
package com.jaldezo.zsxuebang.app.bean.my;

import com.jaldezo.zsxuebang.app.bean.Bean;

public class BeanPostHead extends Bean {

    public String file;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
