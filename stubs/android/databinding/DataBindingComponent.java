/*
 * Stands in for android.databinding.DataBindingComponent, which the data-binding compiler of the
 * 3.x line generates per app. The app declares no instance binding adapters, so it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
