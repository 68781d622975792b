/*
 * Builds an editable poster from the chosen images and a selected style, lets the user tint single
 * layers with color matrices, and saves the rendered view to the gallery. A worker thread runs
 * setModel, which loads mask, background and photo bitmaps through Glide and blocks until each is
 * ready. It then messages handler, which installs the new model in posterView on the main thread.
 * Tapping a layer stores it in selectdLayer and opens the filter menu, and picking a filter
 * replaces or clears that layer's filtered bitmap. The fields model, pos and selectdLayer are
 * shared across these threads and callbacks.
 */
package mydemo.pos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.martin.poster.Layer;
import com.martin.poster.Model;
import com.martin.poster.OnLayerSelectListener;
import com.martin.poster.PosterView;
import com.martin.poster.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import me.leefeng.promptlibrary.PromptDialog;

import mydemo.pos.adapter.PosterTypeAdapter;
import mydemo.poster.ColorFilter;
import mydemo.poster.FiltersAdapter;
import mydemo.poster.Utils;
import mydemo.util.Tools;

public class PosterMakeFragment extends Fragment implements View.OnClickListener {
    PosterView posterView;
    Model model;
    RequestManager requestManager;
    RecyclerView mRvStyle;
    View container_op, iv_style_show;
    List<PosterStyle> posterStyle = new ArrayList<>();
    PosterTypeAdapter mPosterStyleAdapter;
    /**
     * Mask and background are requested at a 720 by 720 target size, and photo layers at 400 by
     * 400.
     */
    static final int MaxCoverWidth = 720;
    static final int MaxLayerWidth = 400;
    /**
     * Index into posterStyle of the style to build; starting at 4 means the first build uses the
     * fifth style, so the style list must hold at least five entries.
     */
    int pos = 4;
    /**
     * Filled from the arguments in onCreate; setModel takes one path per image slot, in order.
     */
    private List<String> paths = new ArrayList<>();
    private PromptDialog promptDialog;

    /**
     * The paths travel in the arguments bundle, which onCreate reads back under the "paths" key.
     */
    public static PosterMakeFragment getInstance(ArrayList<String> imagePaths){
        PosterMakeFragment cutFragment = new PosterMakeFragment();
        Bundle bundle =new Bundle();
        bundle.putStringArrayList("paths",imagePaths);
        cutFragment.setArguments(bundle);
        return cutFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both setup steps rely on requestManager, which is set in onCreate, and onCreate runs
        // before onCreateView.
        View view = inflater.inflate(R.layout.fragment_poster_make, null);
        initView(view);
        initFilterView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestManager = Glide.with(this);
        }
        paths.addAll(getArguments().getStringArrayList("paths"));
        // One dialog serves build errors and save progress; onDestroy dismisses it.
        promptDialog=new PromptDialog(requireActivity());

    }

    private void initView(View view) {
        posterView = view.findViewById(R.id.posterview);
        mRvStyle = view.findViewById(R.id.rv_style);
        container_op = view.findViewById(R.id.container_op);
        iv_style_show = view.findViewById(R.id.iv_style_show);
        iv_style_show.setOnClickListener(this);

        // The style list must be filled before the build thread starts, because setModel reads
        // posterStyle.get(pos).
        initRvStyleAdapter();
        container_op.setVisibility(View.VISIBLE);
        // The build runs off the main thread because Glide's get() blocks until the bitmap is
        // decoded.
        new Thread(runnable).start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        promptDialog.dismiss();
    }

    private void initRvStyleAdapter() {
        // Styles are requested for paths.size() images.
        posterStyle.addAll(DataProvider.getPosterStyle(paths.size(), getContext()));
        mPosterStyleAdapter = new PosterTypeAdapter(R.layout.item_poster_style, posterStyle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRvStyle.setLayoutManager(layoutManager);
        mRvStyle.setAdapter(mPosterStyleAdapter);
        mPosterStyleAdapter.notifyDataSetChanged();
        // A tap stores the position in pos, marks the model view for a first draw, and starts
        // another build; the runnable reads pos only when it gets the lock.
        mPosterStyleAdapter.setOnItemClickListener((adapter, view, position) -> {
            pos = position;
            posterView.getModelView().setFirstDraw(true);
            new Thread(runnable).start();
        });
    }

    //初始化图层的颜色滤镜菜单
    private void initFilterView() {
        // The menu is handed to posterView with a width of the screen minus 100dp and a height of
        // 60dp. On a 1080px screen at density 3, that is 1080 - 300 = 780px wide and 180px high.
        menu = getLayoutInflater().inflate(R.layout.filter_menu, null);
        recyclerViewFilter = menu.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        inItFilters();
        filtersAdapter = new FiltersAdapter(requestManager, getLayoutInflater(), filters);
        filtersAdapter.setOnItemSelectListener(onItemSelectListener);
        recyclerViewFilter.setLayoutManager(linearLayoutManager);
        recyclerViewFilter.setAdapter(filtersAdapter);
        posterView.addMenuInit(menu, Utils.getScreenWidth(getContext()) - Utils.dpToPx(getContext(), 100), Utils.dpToPx(getContext(), 60));
    }

    /**
     * A Handler made with no looper argument binds to the thread that creates the fragment, so
     * every message installs model and the layer listener on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            posterView.setModel(model);
            posterView.getModelView().setOnLayerSelectListener(onLayerSelectListener);
            super.handleMessage(message);
        }
    };

    OnLayerSelectListener onLayerSelectListener = new OnLayerSelectListener() {
        @Override
        public void onSelected(Layer layer) {
            selectdLayer = layer;
            posterView.showMenu(layer);
        }

        @Override
        public void dismiss(Layer layer) {
            // Only a dismissal of the selected layer closes the menu; dismissing any other layer
            // leaves the current selection and menu untouched.
            if (selectdLayer == layer) {
                selectdLayer = null;
                posterView.dissMenu();
            }
        }
    };

    View menu;
    private RecyclerView recyclerViewFilter;
    private FiltersAdapter filtersAdapter;
    /**
     * The layer that filter picks act on; null when none is selected, in which case picks do
     * nothing.
     */
    private Layer selectdLayer;
    // 底部菜单颜色滤镜 效果
    private List<float[]> filters = new ArrayList<>();


    //颜色滤镜的切换效果
    FiltersAdapter.OnItemSelectListener onItemSelectListener = new FiltersAdapter.OnItemSelectListener() {
        // A null filter clears the layer's filter. A matrix is applied to the bitmap from
        // getLayer() and stored as the filtered layer. Either way, the view is redrawn.
        @Override
        public void selected(float[] filter) {
            if (selectdLayer != null) {
                if (filter != null) {
                    Log.i("PosterMakeFragment","onItemSelectListener");
                    Bitmap acture = ColorFilter.setColorMatrix(selectdLayer.getLayer(), filter, false);
                    selectdLayer.setFilterLayer(acture);
                } else {
                    selectdLayer.clearFilter();
                }
                posterView.getModelView().invalidate();
            }
        }
    };

    /**
     * 初始化底部菜单 颜色滤镜 数据集合
     */
    private void inItFilters() {
        // Adapter positions 0 to 15 map to these sixteen matrices in this order.
        filters.add(0 , ColorFilter.colormatrix_heibai);
        filters.add(1, ColorFilter.colormatrix_fugu);
        filters.add(2, ColorFilter.colormatrix_gete);
        filters.add(3, ColorFilter.colormatrix_chuan_tong);
        filters.add(4, ColorFilter.colormatrix_danya);
        filters.add(5, ColorFilter.colormatrix_guangyun);
        filters.add(6, ColorFilter.colormatrix_fanse);
        filters.add(7, ColorFilter.colormatrix_hepian);
        filters.add(8, ColorFilter.colormatrix_huajiu);
        filters.add(9, ColorFilter.colormatrix_jiao_pian);
        filters.add(10, ColorFilter.colormatrix_landiao);
        filters.add(11, ColorFilter.colormatrix_langman);
        filters.add(12, ColorFilter.colormatrix_ruise);
        filters.add(13, ColorFilter.colormatrix_menghuan);
        filters.add(14, ColorFilter.colormatrix_qingning);
        filters.add(15, ColorFilter.colormatrix_yese);

    }

    // Builds run one at a time, each reading pos when its turn comes, so the last build is of the
    // style chosen last.
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The lock is this Runnable instance, which every build thread shares.
            synchronized (this) {
                setModel(pos);
            }
        }
    };

    @Override
    public void onClick(View view) {
        // The style button toggles the style panel between shown and gone.
        if (view == iv_style_show) {
            if (container_op.getVisibility() == View.GONE) {
                container_op.setVisibility(View.VISIBLE);
            } else {
                container_op.setVisibility(View.GONE);
            }

        }
    }

    private void setModel(int pos) {
        // pos must be a valid index into posterStyle.
        PosterStyle bean = posterStyle.get(pos);
        String mask = bean.getMaskImage();
        String bg = bean.getBackgroundImage();
        List<Layer> layer = new ArrayList<>();
        Bitmap maskB, bgB;
        int p = 0;
        try {
            //mask, bg
            maskB = requestManager
                    .asBitmap()
                    .load("file:///android_asset" + File.separator + "poster_mask" + File.separator + mask)
                    .into(MaxCoverWidth, MaxCoverWidth).get();
            bgB = requestManager
                    .asBitmap()
                    .load("file:///android_asset" + File.separator + "poster_bg" + File.separator + bg)
                    .into(MaxCoverWidth, MaxCoverWidth).get();

            //layer
            for (PosterStyle.SubViewInfoBean.ImageViewInfoBean pp : bean.getSubViewInfo().getImageViewInfo()) {
                Bitmap b = requestManager
                        .asBitmap()
                        .load(paths.get(p))
                        .into(MaxLayerWidth, MaxLayerWidth).get();

                // The layer is placed above the mask only when the slot's getAboveMask() equals 1.
                Layer l = new Layer(b, 0, pp.getAboveMask() == 1);
                int i =0;
                for (String point : pp.getPointArray()) {
                    int[] arr ;
                    // In a slot with four points, points 0 and 1 are parsed with getPoint and
                    // points 2 and 3 with getPointfixY; each result's first two values go to
                    // markPoint in order.
                    if (i==2||i==3)
                        arr = MyUtil.getPointfixY(point);
                    else
                        arr = MyUtil.getPoint(point);
                    l.markPoint(arr[0], arr[1]);
                    i++;
                }
                // build() comes only after every point of the slot has been marked.
                l.build();
                p++;
                layer.add(l);
            }
            model = new Model(bgB, layer, maskB);

            // model is assigned on this worker before the message is sent, so handleMessage sees
            // the finished model.
            handler.sendEmptyMessage(0);
        } catch (ExecutionException e) {
            e.printStackTrace();
            handler.post(() -> promptDialog.showError("海报生成失败"));
        } catch (InterruptedException e) {
            e.printStackTrace();
            handler.post(() -> promptDialog.showError("海报生成失败"));
        }
    }

    /**
     * Set while a save runs, so extra taps start no second worker; the worker resets it on success
     * and on failure.
     */
    private boolean saving = false;
    public void save(){

        // The loading prompt shows before the guard, so repeated taps redisplay it without
        // starting another save.
        promptDialog.showLoading("保存中，请稍等");
        if (saving)
            return;
        saving = true;
        // The cache is drawn here on the main thread, and the activity is held for the worker,
        // which may finish after the user has left.
        posterView.buildDrawingCache();
        Bitmap bitmap = posterView.getDrawingCache();
        Activity activity = requireActivity();
        // The worker writes the bitmap to a file named "picsew_" plus the current milliseconds and
        // broadcasts a media scan of it. It then shows success on the UI thread, sets RESULT_OK
        // and finishes the activity.
        new Thread(() -> {
            Tools tools = new Tools();
            try {
                File saveRootPath = new File(tools.getSaveRootPath2());
                File toFile = tools.saveBitmap2File(bitmap, "picsew_" + System.currentTimeMillis(), saveRootPath);
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(toFile)));
                activity.runOnUiThread(()->{
                    promptDialog.showSuccess("已保存到系统相册");
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                });
                saving = false;
            } catch (Exception e) {
                e.printStackTrace();
                saving = false;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        promptDialog.showError("保存失败");
                    }
                });

            }
        }).start();
    }
}
