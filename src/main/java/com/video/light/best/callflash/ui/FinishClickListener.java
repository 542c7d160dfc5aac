/*
 * Closes the given VideoGalleryActivity when the view this listener is attached to is clicked.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
               final VideoGalleryActivity activity;
               FinishClickListener(VideoGalleryActivity activity)
               {
                   this.activity = activity;
               }

               @Override
                public void onClick(View view) {
                   activity.finish();
                }
}
