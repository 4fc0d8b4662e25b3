/*
 * Empty abstract Fragment base that adds no members of its own.
 */
package app.drawing.tools;

import androidx.fragment.app.Fragment;

public abstract class BaseToolFragment extends Fragment {
}
