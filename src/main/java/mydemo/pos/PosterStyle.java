package mydemo.pos;

import java.util.List;

/**
 * One poster style of assets/poster_styles.json: the mask (poster_mask/) and background
 * (poster_bg/) file names and one image slot per picture.
 */
public class PosterStyle {
    private String maskImage;
    private String backgroundImage;
    private SubViewInfoBean subViewInfo;

    public String getMaskImage() {
        return maskImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public SubViewInfoBean getSubViewInfo() {
        return subViewInfo;
    }

    public static class SubViewInfoBean {
        private List<ImageViewInfoBean> imageViewInfo;

        public List<ImageViewInfoBean> getImageViewInfo() {
            return imageViewInfo;
        }

        /**
         * A slot: its corners "{x,y}" in the mask's pixels (top-left, top-right, bottom-right,
         * bottom-left); aboveMask 1 draws the picture over the mask.
         */
        public static class ImageViewInfoBean {
            private int aboveMask;
            private List<String> pointArray;

            public int getAboveMask() {
                return aboveMask;
            }

            public List<String> getPointArray() {
                return pointArray;
            }
        }
    }
}
