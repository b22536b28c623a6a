/*
 * Holds the popup menu settings parsed from the script call's parameters: anchor rectangle,
 * background, corner, triangle pointer, layout direction, divider line and a list of buttons. The
 * constructor reads each group from the module context, and every key that is missing keeps the
 * field's initializer. Each element of btnArr becomes a nested Btn, which applies the same
 * fallback rule to its own keys. PopupMenuModule builds one per open call and reads it through the
 * getters to size, place and fill the popup.
 */
package com.dorrobex.popupmenu;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamConfig {

    // {X,Y,W,H}
    private int x = 0;
    private int y = 0;
    private int w = 200;
    private int h = 40;

    //页面的背景颜色
    private String bg = "#000000";

    //页面圆角
    private int corner = 5;

    //三角形组成
    private int triangleX = 0;
    private int triangleY = 20;
    private int triangleW = 5;
    private int triangleH = 10;
    /**
     * The module maps only the exact strings "right", "up" and "down" to their own sites; any
     * other value, null included, takes its final branch.
     */
    private String triangleDirection = "right";

    //vertical or horizontal
    private String verticalOrHorizontal = "horizontal";

    //分割线
    private String lineColor = "#7FFF00";
    private int lineWidth = 1;

    /**
     * Starts empty, so a call without btnArr gives a menu with no items. getBtnArr returns this
     * same list, so changes made through it change the config.
     */
    private List<Btn> btnArr = new ArrayList<>();

    /**
     * Each opt call passes the current field value as its fallback, so a missing key or a
     * non-numeric number leaves the initializer in place. For example, rect {"x":100} gives x=100,
     * y=0, w=200, h=40.
     */
    public ParamConfig(UZModuleContext moduleContext){
        JSONObject rect = moduleContext.optJSONObject("rect");
        // Nested groups are optional; when one is absent, all its fields keep their defaults.
        if(rect!=null){
            this.x = rect.optInt("x",this.x);
            this.y = rect.optInt("y",this.y);
            this.w = rect.optInt("w",this.w);
            this.h = rect.optInt("h",this.h);
        }
        bg = moduleContext.optString("bg",bg);
        corner = moduleContext.optInt("corner",corner);

        JSONObject triangleStyle = moduleContext.optJSONObject("triangleStyle");
        if(triangleStyle!=null){
            // triangleRect is read only inside triangleStyle, so a top-level triangleRect is
            // ignored.
            JSONObject triangleRect = triangleStyle.optJSONObject("triangleRect");
            if(triangleRect!=null){
                triangleX = triangleRect.optInt("x",triangleX);
                triangleY = triangleRect.optInt("y",triangleY);
                triangleW = triangleRect.optInt("w",triangleW);
                triangleH = triangleRect.optInt("h",triangleH);
            }
            triangleDirection = triangleStyle.optString("direction",triangleDirection);
        }

        // The module treats only the exact string "vertical" as vertical; every other value lays
        // the items out horizontally.
        verticalOrHorizontal = moduleContext.optString("verticalOrHorizontal",verticalOrHorizontal);

        JSONObject line = moduleContext.optJSONObject("line");
        if(line!=null){
            lineColor = line.optString("lineColor",lineColor);
            lineWidth = line.optInt("lineWidth",lineWidth);
        }

        JSONArray btnJsonArr = moduleContext.optJSONArray("btnArr");
        if(btnJsonArr!=null){
            // clear runs only when the array is supplied, and the list is new for each instance.
            // Buttons keep the input order, which is the order the module adds them to the menu.
            btnArr.clear();
            for(int i=0;i<btnJsonArr.length();i++){
                try {
                    // A JSONException from get drops that element after printing the trace, so
                    // each later button moves up one place in the list.
                    Btn btn = new Btn((JSONObject) btnJsonArr.get(i));
                    btnArr.add(btn);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public int getCorner() {
        return corner;
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }

    public int getTriangleX() {
        return triangleX;
    }

    public void setTriangleX(int triangleX) {
        this.triangleX = triangleX;
    }

    public int getTriangleY() {
        return triangleY;
    }

    public void setTriangleY(int triangleY) {
        this.triangleY = triangleY;
    }

    public int getTriangleW() {
        return triangleW;
    }

    public void setTriangleW(int triangleW) {
        this.triangleW = triangleW;
    }

    public int getTriangleH() {
        return triangleH;
    }

    public void setTriangleH(int triangleH) {
        this.triangleH = triangleH;
    }

    public String getTriangleDirection() {
        return triangleDirection;
    }

    public void setTriangleDirection(String triangleDirection) {
        this.triangleDirection = triangleDirection;
    }

    public String getVerticalOrHorizontal() {
        return verticalOrHorizontal;
    }

    public void setVerticalOrHorizontal(String verticalOrHorizontal) {
        this.verticalOrHorizontal = verticalOrHorizontal;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public List<Btn> getBtnArr() {
        return btnArr;
    }

    /**
     * Stores the given list as is, so it replaces the parsed buttons without copying.
     */
    public void setBtnArr(List<Btn> btnArr) {
        this.btnArr = btnArr;
    }

    /**
     * One menu entry parsed from a btnArr element. Every field starts at its initializer and is
     * overwritten only by a key in that element.
     */
    public static class Btn{
        //按钮的宽度
        private int btnWidth = 60;

        //按钮的高度
        private int btnHeight = 40;

        //按钮的标题
        private String btnTitle = "";

        private String bgColor = "#8470FF";

        private String textColor = "#DAA520";

        private String textHightColor = "#008B45";

        private String textHightBg = "#eeeeee";

        private int textFont = 15;

        private String textLocation = "left";

        //标题和图标的间距
        private int textMargin = 5;

        private boolean isImg = false;

        /**
         * The module puts the icon on the right, top or bottom for those exact strings and on the
         * left for anything else.
         */
        private String imgLocation = "left";

        private String iconImg = "";

        //{x,y,w,h}
        private int imageX = 10;

        private int imageY = 5;

        private int imageW = 30;

        private int imageH = 30;

        /**
         * A null object leaves every default. btnTitle and iconImg use optString without a
         * fallback argument, so for them the library's default is used instead of the field's
         * initializer.
         */
        public Btn(JSONObject jsonObject){


            if(jsonObject!=null){
                btnWidth = jsonObject.optInt("btnWidth",btnWidth);
                btnHeight = jsonObject.optInt("btnHeight",btnHeight);
                btnTitle = jsonObject.optString("btnTitle");
                bgColor = jsonObject.optString("bgColor",bgColor);
                textColor = jsonObject.optString("textColor",textColor);
                textHightColor = jsonObject.optString("textHightColor",textHightColor);
                textFont = jsonObject.optInt("textFont",textFont);
                textLocation = jsonObject.optString("textLocation",textLocation);
                textMargin = jsonObject.optInt("textMargin",textMargin);
                // The module attaches an icon only when this is true and iconImg resolves to an
                // image that loads.
                isImg = jsonObject.optBoolean("isImg",isImg);
                imgLocation = jsonObject.optString("imgLocation",imgLocation);
                iconImg = jsonObject.optString("iconImg");
                textHightBg = jsonObject.optString("textHightBg",textHightBg);

                // The key is "imgRect". The module sets the icon bounds to (x, y, x+w, y+h), so
                // the defaults 10, 5, 30, 30 give (10, 5, 40, 35).
                JSONObject imageRect = jsonObject.optJSONObject("imgRect");
                if(imageRect!=null){
                    imageX = imageRect.optInt("x",imageX);
                    imageY = imageRect.optInt("y",imageY);
                    imageH = imageRect.optInt("h",imageH);
                    imageW = imageRect.optInt("w",imageW);
                }
            }
        }

        public String getTextHightBg() {
            return textHightBg;
        }

        public void setTextHightBg(String textHightBg) {
            this.textHightBg = textHightBg;
        }

        public int getBtnWidth() {
            return btnWidth;
        }

        public void setBtnWidth(int btnWidth) {
            this.btnWidth = btnWidth;
        }

        public int getBtnHeight() {
            return btnHeight;
        }

        public void setBtnHeight(int btnHeight) {
            this.btnHeight = btnHeight;
        }

        public String getBtnTitle() {
            return btnTitle;
        }

        public void setBtnTitle(String btnTitle) {
            this.btnTitle = btnTitle;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getTextHightColor() {
            return textHightColor;
        }

        public void setTextHightColor(String textHightColor) {
            this.textHightColor = textHightColor;
        }

        public int getTextFont() {
            return textFont;
        }

        public void setTextFont(int textFont) {
            this.textFont = textFont;
        }

        public String getTextLocation() {
            return textLocation;
        }

        public void setTextLocation(String textLocation) {
            this.textLocation = textLocation;
        }

        public int getTextMargin() {
            return textMargin;
        }

        public void setTextMargin(int textMargin) {
            this.textMargin = textMargin;
        }

        public boolean isImg() {
            return isImg;
        }

        public void setImg(boolean img) {
            isImg = img;
        }

        public String getImgLocation() {
            return imgLocation;
        }

        public void setImgLocation(String imgLocation) {
            this.imgLocation = imgLocation;
        }

        public String getIconImg() {
            return iconImg;
        }

        public void setIconImg(String iconImg) {
            this.iconImg = iconImg;
        }

        public int getImageX() {
            return imageX;
        }

        public void setImageX(int imageX) {
            this.imageX = imageX;
        }

        public int getImageY() {
            return imageY;
        }

        public void setImageY(int imageY) {
            this.imageY = imageY;
        }

        public int getImageW() {
            return imageW;
        }

        public void setImageW(int imageW) {
            this.imageW = imageW;
        }

        public int getImageH() {
            return imageH;
        }

        public void setImageH(int imageH) {
            this.imageH = imageH;
        }
    }

}
