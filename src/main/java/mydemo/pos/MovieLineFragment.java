package mydemo.pos;

import androidx.fragment.app.Fragment;

/**
 * The video-cut page of PosterActivity. Nothing in this version creates it; it keeps the crop
 * that the crop screen returns.
 */
public class MovieLineFragment extends Fragment {
    private int[] cropInfo;

    public void setCropInfo(int[] cropInfo) {
        this.cropInfo = cropInfo;
    }

    /** No video is handed to this page in this version, so there is nothing to cut. */
    public void startCut() {
    }
}
