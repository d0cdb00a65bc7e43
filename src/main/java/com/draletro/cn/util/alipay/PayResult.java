/*
 * Extracts the status and result fields from an Alipay payment result string with one regular
 * expression; for empty input, or when a field is absent, that field stays null.
 */
package com.draletro.cn.util.alipay;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the string PayTask.pay returns: "resultStatus={9000};memo={...};result={...}".
 * "9000" means the payment succeeded.
 */
public class PayResult {
    /**
     * The lazy value ends only at a closing brace followed by the next known key or the end of
     * input, so braces inside a value, such as a JSON result, are kept whole.
     */
    private static final Pattern FIELD = Pattern.compile(
            "(resultStatus|memo|result)=\\{(.*?)\\}(?=;(?:resultStatus|memo|result)=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        Matcher matcher = FIELD.matcher(rawResult);
        while (matcher.find()) {
            // memo is matched so the scan moves past it, but it is not stored; a repeated key
            // keeps its last value.
            if ("resultStatus".equals(matcher.group(1))) {
                resultStatus = matcher.group(2);
            } else if ("result".equals(matcher.group(1))) {
                result = matcher.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
