/*
 * Enter-DIY callback for MineDiyFragment's adapter that keeps the fragment it was created with;
 * onEnterDiy runs no code.
 */
package com.video.light.best.callflash.ui;

class MineDiyCallback implements MineDiyFragment.DiyAdapter.OnEnterDiyClickListener
{
           final MineDiyFragment fragment;
           MineDiyCallback(MineDiyFragment fragment)
          {
             this.fragment = fragment;
          }
         @Override
         public void onEnterDiy() {
         }
}
