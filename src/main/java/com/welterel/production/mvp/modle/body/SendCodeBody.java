/*
 * Serializable payload for a code request, carrying a mobile number, a source code string and an
 * integer platform value, all set together by the constructor.
 */
package com.welterel.production.mvp.modle.body;

import java.io.Serializable;

public class SendCodeBody  implements Serializable {
    private String mobile;
    private String sourceCode;
    /**
     * Primitive int with no range check; the constructor and setter store whatever value is
     * passed.
     */
    private int requestPlatform;

    public SendCodeBody(String mobile, String sourceCode, int requestPlatform) {
        this.mobile = mobile;
        this.sourceCode = sourceCode;
        this.requestPlatform = requestPlatform;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public int getRequestPlatform() {
        return requestPlatform;
    }

    public void setRequestPlatform(int requestPlatform) {
        this.requestPlatform = requestPlatform;
    }
}
