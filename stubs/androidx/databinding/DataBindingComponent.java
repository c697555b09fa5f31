// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served here). The app
// declares no binding-adapter component, so the interface has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
