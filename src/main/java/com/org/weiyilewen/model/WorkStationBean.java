/*
 * Describes the workstation page as a list of typed blocks for a multi-type list adapter.
 * getItemType from the MultiItemEntity interface tells the adapter which layout a block uses, and
 * the block's data list holds the entries drawn inside it. Entries carry text, colours, images and
 * sizes as strings, plus an optional icon placement. locked is the only field with a setter, so it
 * is the one value that code can change on an entry after it is filled.
 */
package com.org.weiyilewen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One block of the workstation page: its itemType picks the layout (0 cards, 1 images, 2 functions,
 * 3 banner) and data holds the entries shown in it.
 */
public class WorkStationBean implements MultiItemEntity {
    private int itemType;
    /**
     * Null until filled, so a block with no entries must be checked before iterating.
     */
    private ArrayList<typeData> data;

    @Override
    public int getItemType() {
        return itemType;
    }

    public ArrayList<typeData> getData() {
        return data;
    }

    /**
     * One entry of a block: a function card, an image or a banner page.
     */
    public static class typeData {
        private String id;
        private String funKey;
        private String name;
        private String title;
        private String description;
        private String icon;
        private String cover;
        /**
         * Colours are strings, so they must be parsed before drawing; Color.parseColor, for
         * example, throws IllegalArgumentException on a malformed value.
         */
        private String fontColor;
        private String descriptionColor;
        /**
         * The gradient's colours in order, as strings like the other colour fields; the list
         * itself may be null.
         */
        private List<String> gradientColors;
        /**
         * Kept as text, so the ratio must be parsed before it can size anything.
         */
        private String aspectRatio;
        private IconPosition iconPosition;
        private boolean fullScreen;
        private boolean locked;
        /**
         * The unread flag and the unread count are separate fields, and nothing in this class
         * keeps them in agreement.
         */
        private boolean hasUnreadMessage;
        private int unreadMessageCount;

        public String getId() {
            return id;
        }

        public String getFunKey() {
            return funKey;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public String getCover() {
            return cover;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getDescriptionColor() {
            return descriptionColor;
        }

        public List<String> getGradientColors() {
            return gradientColors;
        }

        public String getAspectRatio() {
            return aspectRatio;
        }

        public IconPosition getIconPosition() {
            return iconPosition;
        }

        public boolean isFullScreen() {
            return fullScreen;
        }

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public boolean isHasUnreadMessage() {
            return hasUnreadMessage;
        }

        public int getUnreadMessageCount() {
            return unreadMessageCount;
        }
    }

    /**
     * Where a card draws its icon: offsets as fractions of the card, size in dp, and the side.
     */
    public static class IconPosition {
        /**
         * Offsets are text fractions: "0.5" on a card 200 px wide puts the icon 100 px in, once
         * parsed and multiplied by the card size.
         */
        private String vertical;
        private String horizontal;
        /**
         * Width and height are also text; 24 dp at a density of 2.0 becomes 48 px after parsing
         * and conversion.
         */
        private String width;
        private String height;
        /**
         * Free text; this class does not fix which values it accepts.
         */
        private String direction;

        public String getVertical() {
            return vertical;
        }

        public String getHorizontal() {
            return horizontal;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public String getDirection() {
            return direction;
        }
    }
}
