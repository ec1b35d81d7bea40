/*
 * Fragment page that shows one status file at full size, taken from its arguments. newInstance
 * packs the ImageModel as a parcelable under "imageData", and onCreateView reads it back and loads
 * the file with Glide. It shows the play button only when MediaUtils.isVideo accepts the name;
 * clicking the button starts PlayerActivity with the file's path under "DATA". Views are bound
 * when the view is created and unbound when it is destroyed.
 */
package com.lanlevio.video.download.fast.downloader.statussaver.ui.imageslider.imagedetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lanlevio.video.download.fast.downloader.PlayerActivity;
import com.lanlevio.video.download.fast.downloader.R;
import com.lanlevio.video.download.fast.downloader.statussaver.data.model.ImageModel;

import java.io.File;

import unnamed.ImageRepository;
import unnamed.Injector;
import unnamed.MediaUtils;

/** One status at full size; a video shows the play button, which plays it. */
public class ImageDetailsFragment extends Fragment {
    public ImageRepository imageRepository;
    public ImageView imageView;
    public ImageView playImageView;
    private Unbinder unbinder;

    /**
     * Build the fragment through this method rather than the constructor, because onCreateView
     * requires the "imageData" argument this puts in.
     */
    public static ImageDetailsFragment newInstance(ImageModel image) {
        ImageDetailsFragment fragment = new ImageDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("imageData", image);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // The fields are injected before the superclass attaches the fragment.
        Injector.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_details, container, false);
        // Binding must come before the uses of imageView and playImageView below, and the Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        ImageModel image = requireArguments().getParcelable("imageData");
        Glide.with(imageView).load(new File(image.getPath())).into(imageView);
        boolean video = MediaUtils.isVideo(image.getName());
        playImageView.setVisibility(video ? View.VISIBLE : View.GONE);
        playImageView.setOnClickListener(v -> startActivity(
                new Intent(getActivity(), PlayerActivity.class).putExtra("DATA", image.getPath())));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so the fragment holds no views once its view is gone.
        unbinder.unbind();
    }
}
