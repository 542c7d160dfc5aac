package com.video.light.best.callflash.ui;

/**
 * The DIY entry card leads to the device video gallery of the DIY screen.
 */
class MineDiyEnterCallback implements MineDiyFragment.DiyAdapter.OnEnterDiyClickListener {
    final MineDiyFragment fragment;

    MineDiyEnterCallback(MineDiyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnterDiy() {
        if (fragment.getActivity() instanceof DiyActivity) {
            ((DiyActivity) fragment.getActivity()).showGallery();
        }
    }
}
