/*
 * Holds the old and new login passwords for a password change; the constructor takes the old one
 * first, the reverse of the field order.
 */
package com.welterel.production.mvp.modle.body;

public class UpdatePwdBody {
    private String loginPassword;
    private String oldLoginPassword;

    public UpdatePwdBody(String oldLoginPassword,String loginPassword) {
        this.loginPassword = loginPassword;
        this.oldLoginPassword = oldLoginPassword;
    }
}
