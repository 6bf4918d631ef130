/*
 * Serializable holder for a name, content text and image URL, with getters only.
 */
package com.yj.school.model;

import java.io.Serializable;

public class AdBean implements Serializable {
    /**
     * Fixed at 1 so the serialized form stays readable while the class's fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String content;
    private String image_url;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getImage_url() {
        return image_url;
    }
}
