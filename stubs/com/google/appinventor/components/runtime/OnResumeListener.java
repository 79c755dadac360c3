// Stand-in for App Inventor's runtime: told when the screen resumes.
package com.google.appinventor.components.runtime;

public interface OnResumeListener {
    void onResume();
}
