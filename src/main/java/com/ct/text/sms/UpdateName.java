/*
 * Callback that receives a single name string.
 */
package com.ct.text.sms;

public interface UpdateName {
    void Name(String Names);

}
