/*
 * Hosts the poster editor: show() starts it with a list of image paths, and onCreate places a
 * PosterMakeFragment built from those paths in the container. switchFragment hides and shows
 * fragments, and records the visible one in currentFragment. The save text view sends its click to
 * whichever fragment is current. onActivityResult forwards crop data to movieCutFragment when that
 * field is set.
 */
package mydemo.pos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.google.android.material.tabs.TabLayout;
import com.martin.poster.R;

import java.util.ArrayList;

public class PosterActivity extends AppCompatActivity implements View.OnClickListener{
    FrameLayout container;
    TabLayout tabLayout;
    private TextView tvRight;
    private MovieLineFragment movieCutFragment;
    private PosterMakeFragment posterMakeFragment;
    /**
     * The fragment last passed to switchFragment, or the one restored in onCreate; onClick sends
     * save requests to it and switchFragment hides it.
     */
    private Fragment currentFragment;

    /**
     * Fewer than two paths, or a null list, returns without starting anything; for example, a list
     * holding one path opens no screen.
     */
    public static void show(Context context, ArrayList<String> imagePaths){
        if (imagePaths==null||imagePaths.size()<2){
            return;
        }
        Intent intent = new Intent(context, PosterActivity.class);
        // onCreate reads the list back under the same "paths" key with getStringArrayListExtra.
        intent.putExtra("paths",imagePaths);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        tvRight=findViewById(R.id.tv_save);
        tvRight.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        // A recreated activity gets its poster fragment back from the fragment manager, so it is
        // neither built nor added a second time.
        posterMakeFragment = (PosterMakeFragment) getSupportFragmentManager().findFragmentByTag(PosterMakeFragment.class.getSimpleName());
        if (posterMakeFragment != null) {
            currentFragment = posterMakeFragment;
            return;
        }
        // Only on a fresh start is the fragment built from the intent's paths; setView(0) then
        // adds it.
        posterMakeFragment = PosterMakeFragment.getInstance(getIntent().getStringArrayListExtra("paths"));
        setView(0);
    }

    /**
     * 0 selects the poster fragment and 1 selects movieCutFragment; any other value commits
     * nothing.
     */
    private void setView(int pos){
        if (pos==0){
            switchFragment(posterMakeFragment).commit();
        }else if (pos==1){
            switchFragment(movieCutFragment).commit();
        }
    }

    /**
     * The first time a fragment is shown, it is added with its simple class name as tag, which is
     * the tag onCreate looks up after recreation. Later calls hide the current fragment and show
     * the target. The caller must commit the returned transaction.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {//第一次使用switchFragment()时currentFragment为null，所以要判断一下
            if (currentFragment != null) {
                transaction.hide(currentFragment);//隐藏当前正显示的fragemnt
            }

            transaction.add(R.id.container, targetFragment, targetFragment.getClass().getSimpleName());//添加到FragmentTransaction
        } else {
            transaction.hide(currentFragment).show(targetFragment);//先隐藏当前fragment，然后显示目标fragemnt
        }

        currentFragment = targetFragment;//switchFragment()执行完判断curFragment是否为空用
        return transaction;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id==R.id.iv_back){
            onBackPressed();
        }else if (id==R.id.tv_save){
            // Saving goes ahead only when PublicFunction.checkCanNext() returns true, and then by
            // the current fragment's type: startCut for MovieLineFragment, save for
            // PosterMakeFragment.
            if (PublicFunction.checkCanNext()){
                if (currentFragment==null)
                    return;
                if (currentFragment instanceof MovieLineFragment) {
                    ((MovieLineFragment) currentFragment).startCut();
                }else if (currentFragment instanceof PosterMakeFragment) {
                    ((PosterMakeFragment) currentFragment).save();
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with RESULT_OK passes the "cropInfo" int array on; cancelled
        // results and other codes are ignored.
        if (requestCode==200&&resultCode==RESULT_OK) {
            if (movieCutFragment!=null)
                movieCutFragment.setCropInfo(data.getIntArrayExtra("cropInfo"));
        }
    }

    /**
     * Lets fragments relabel the save text; tvRight exists only after onCreate has run.
     */
    public void setRightText(String str){
        tvRight.setText(str);
    }
}
