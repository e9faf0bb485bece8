/*
 * An empty support-library Fragment with no members of its own.
 */
package com.brivadex.view;

import android.support.v4.app.Fragment;

public class TestFragment extends Fragment {
}
