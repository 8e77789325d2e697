// Stand-in for iFlytek MSC's RecognizerResult (com.iflytek.cloud), which no registry serves.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String text;

    public RecognizerResult(String text) {
        this.text = text;
    }

    public String getResultString() {
        return text;
    }
}
