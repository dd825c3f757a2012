package com.valvivia.mochat.zego.bean;

/** Labels a host can put on their live room. */
public class LiveLabelBean {

    /** A label: its text and colour, or an image, with its type, size ratios and whether it shows. */
    public static class DataBean {
        private String text, color, image, type, isShow;
        private float widthRatio, heightRatio;

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getColor() { return color; }
        public void setColor(String color) { this.color = color; }
        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getIsShow() { return isShow; }
        public void setIsShow(String isShow) { this.isShow = isShow; }
        public float getWidthRatio() { return widthRatio; }
        public void setWidthRatio(float widthRatio) { this.widthRatio = widthRatio; }
        public float getHeightRatio() { return heightRatio; }
        public void setHeightRatio(float heightRatio) { this.heightRatio = heightRatio; }
    }
}
