/*
 * Request bean that carries a single lesson id, readable through the public field or its
 * accessors.
 */
package com.jaldezo.zsxuebang.app.bean.video;

import com.jaldezo.zsxuebang.app.bean.Bean;

public class BeanGetLesson extends Bean {

	public String lesson_id;

	public String getLesson_id() {
		return lesson_id;
	}

	public void setLesson_id(String lesson_id) {
		this.lesson_id = lesson_id;
	}

}
