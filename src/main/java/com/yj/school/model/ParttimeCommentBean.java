/*
 * Reply that carries its list in commentlist instead of a data field; each Comment has a nickname,
 * a star rating, text and a creation time kept as a string.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

import java.util.List;

public class ParttimeCommentBean extends BaseBean {

    private List<Comment> commentlist;

    public List<Comment> getCommentlist() {
        return commentlist;
    }

    /**
     * A rating left on a job, as the detail screens' CommentAdapter shows it.
     */
    public class Comment {

        private String nickname;
        /**
         * Primitive int, so it reads 0 unless assigned.
         */
        private int star;
        private String content;
        private String createTime;

        public String getNickname() {
            return nickname;
        }

        public int getStar() {
            return star;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
