package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Article detail: header fields and the content blocks (text or image).
 */
public class ArticleDetail implements Serializable {

    public String title;
    public String nickname;
    public String create_time;
    public String head_ico;
    public List<ArticleContent> content;

    /**
     * One block: type "1" is text, type "2" an image URL; width/height are the image size.
     */
    public static class ArticleContent implements Serializable {

        private String type;
        public String content;
        private int width;
        private int height;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
