/*
 * Shows a swipeable pager of images that opens on the image passed in the launching intent.
 * onCreate reads the parcelled ImageModel and an imageType extra. Type 0 loads the repository's
 * status images and any other type loads the saved images. The received model's index in that
 * list, found through ImageModel.equals, becomes the starting page. The activity also hands its
 * injected fragment injector to the pager's fragments. It listens on imageSubject, and when
 * imageType is 1 each emission refreshes the page that is showing.
 */
package com.lanlevio.video.download.fast.downloader.statussaver.ui.imageslider;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.video.download.fast.downloader.statussaver.data.model.ImageModel;
import com.lanlevio.video.download.fast.downloader.vault.activity.BaseActivity;

import dagger.android.DispatchingAndroidInjector;

import java.util.List;

import javax.inject.Inject;

import org.rm3l.maoni.R;

import rx.subjects.PublishSubject;

import dagger.android.AndroidInjection;
import unnamed.HasSupportFragmentInjector;
import unnamed.ImagePagerAdapter;
import unnamed.ImageRepository;
import timber.log.Timber;
import rx.functions.Action1;

public class ImageSliderActivity extends BaseActivity implements HasSupportFragmentInjector {

    private static final String TAG = ImageSliderActivity.class.getSimpleName();

    @Inject public ImageRepository imageRepository;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(2131296943) ViewPager viewPager;
    private ImagePagerAdapter pagerAdapter;

    public int imageType = -1;

    ImageModel currentImage;

    @Inject public DispatchingAndroidInjector<Fragment> fragmentInjector;
    PublishSubject<ImageModel> imageSubject = PublishSubject.create();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before showFromStatusList or showFromSavedList, because both read
        // imageRepository.
        AndroidInjection.inject(this);
        setContentView(2131492894);
        // Binding fills toolbar and viewPager, so it must come before setSupportActionBar and
        // setupPager use them.
        ButterKnife.bind(this);
        // Holds the enter transition until supportStartPostponedEnterTransition is called, so it
        // can wait for the pager content.
        supportPostponeEnterTransition();

        setSupportActionBar(toolbar);
        // getSupportActionBar can return null. The catch keeps onCreate going if the call fails.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }
        setTitleColor(getResources().getColor(2131099903));
        Timber.tag(TAG).d("onCreate: ");

        currentImage = null;
        if (getIntent().getExtras() != null) {
            currentImage = getIntent().getExtras().getParcelable("imageData");
            imageType = getIntent().getExtras().getInt("imageType");
        } else {
            finish();
        }
        // Only 0 selects status images. The value 1, or anything else including the -1 default,
        // selects saved images.
        if(imageType == 0){
          showFromStatusList(currentImage);
        }else {
           showFromSavedList(currentImage);
        }


        // The emitted model itself is unused. Only imageType and the pager's current index decide
        // which page is refreshed.
        imageSubject.subscribe(new Action1<ImageModel>() {
            @Override
            public void call(ImageModel model) {
                if(imageType == 1) {
                   int index = viewPager.getCurrentItem();
                   pagerAdapter.refreshItem(index);
                }
            }
        });
    }

    /**
     * setCurrentItem runs after setAdapter, so the position refers to the new adapter's items.
     */
    public void setupPager(List<ImageModel> list, int position){
        this.pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), list, imageType);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(position);
    }
    @Override
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }


    public void showFromSavedList(ImageModel selectedModel){
        List<ImageModel> list = imageRepository.getSavedImages();
        // indexOf matches on path, name and lastModified. If the list has three images and the
        // second matches, position is 1 and the pager opens on the second page. At -1 no pager is
        // set up.
        int position = list.indexOf(selectedModel);
        if(position != -1){
            setupPager(list, position);
        }
    }

    public void showFromStatusList(ImageModel selectedModel){

        List<ImageModel> list = imageRepository.getStatusImages();
        int position = list.indexOf(selectedModel);
        if(position != -1){
            setupPager(list, position);
        }
    }

}
