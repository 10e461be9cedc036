// Stand-in for androidx.databinding:databinding-runtime's DataBindingComponent (not served): the
// per-app component the data-binding compiler would generate; this app's bindings use none.
package androidx.databinding;

public interface DataBindingComponent {
}
