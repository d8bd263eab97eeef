/*
 * Serializable holder for one icon URL, set only through its constructor.
 */
package com.welterel.production.mvp.modle.body;

import java.io.Serializable;

public class FileBody implements Serializable {

    private String iconUrl;


    public FileBody(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
