/*
 * Server response envelope filled by Gson: a success flag, a message with code and text, and a
 * data payload that callers cast per request.
 */
package com.quanebex.ops.base;

public class BaseResult<T> {

    /**
     * When false, MineActivity shows message.getMessage() and ignores data.
     */
    private boolean success;
    private MessageBean message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public MessageBean getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public static class MessageBean {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
