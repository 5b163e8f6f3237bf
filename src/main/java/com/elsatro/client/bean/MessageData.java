/*
 * Models one page of messages with plain mutable objects: a data part with page counts and a list
 * of message entries, and a meta part with a code and a message string. No method checks anything.
 * Each getter returns its field as last set, so unset objects read as null and unset numbers as
 * zero. Callers go from getData() to getMsgList() to each entry and must null-check every step.
 */
package com.elsatro.client.bean;

import java.util.List;

public class MessageData {

    /**
     * Null until setData is called; getData returns that same object, so changes made through it
     * show here too.
     */
    private DataBean data;
    private MetaBean meta;

    public DataBean getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    /**
     * Page counts plus the entries on the page. totalNum and totalPage are stored exactly as
     * given, and nothing ties them to msgList's size.
     */
    public static class DataBean {

        private int totalNum;
        private int totalPage;
        private List<MsgListBean> msgList;

        public List<MsgListBean> getMsgList() {
            return msgList;
        }

        public int getTotalNum() {
            return totalNum;
        }

        /**
         * Returns the int field widened to double, so a stored 3 reads back as 3.0, while
         * setTotalPage still takes an int.
         */
        public double getTotalPage() {
            return totalPage;
        }

        public void setMsgList(List<MsgListBean> msgList) {
            this.msgList = msgList;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * One message entry. No field is parsed, so createTime stays text and isLook is whatever
         * int was set, or 0 if it never was.
         */
        public static class MsgListBean {

            private String content;
            private String createTime;
            private int isLook;
            private String messageId;
            private String phone;
            private String title;
            /**
             * type and userType are doubles, so a whole code such as 2 reads back as 2.0.
             */
            private double type;
            private String userId;
            private double userType;

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getIsLook() {
                return isLook;
            }

            public String getMessageId() {
                return messageId;
            }

            public String getPhone() {
                return phone;
            }

            public String getTitle() {
                return title;
            }

            public double getType() {
                return type;
            }

            public String getUserId() {
                return userId;
            }

            public double getUserType() {
                return userType;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIsLook(int isLook) {
                this.isLook = isLook;
            }

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(double type) {
                this.type = type;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserType(double userType) {
                this.userType = userType;
            }
        }
    }

    public static class MetaBean {

        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
