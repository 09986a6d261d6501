/*
 * Two no-argument callbacks telling an implementer it has been paused or resumed.
 */
package interfaces;

public interface FragmentLifecycle {
    public void onPauseFragment();
    public void onResumeFragment();
}
