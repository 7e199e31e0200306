/*
 * Builds the login endpoint by appending a fixed path to the shared host constant.
 */
package com.ct.text.sms.widget;

import com.ct.text.sms.utils.RequestsConstantsUtils;

public class UrlUtils
{
    public String  LOGIN_API= RequestsConstantsUtils.HOST + "auth/login";
}
