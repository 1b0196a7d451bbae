/*
 * Hosts a content fragment inside a frame container in its own view. A fragment stored in
 * contentFragment before the view exists is added in onViewCreated. The binding is set in
 * onCreateView and cleared in onDestroyView, so it is non-null only while the view exists.
 */
package hud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import au.com.velsarex.flash.R
import binding.FrameBinding
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

@Instrumented
class HudFragment : Fragment(), TraceFieldInterface {

    /**
     * The fragment to show; it stays set after being added, and onViewCreated adds it again only
     * if it is not already added.
     */
    var contentFragment: Fragment? = null
    var binding: FrameBinding? = null

    fun addContentFragment(fragment: Fragment) {
        // When binding is null, childCount is null and the check fails, so nothing is added before
        // the view exists or after it is destroyed.
        if (binding?.frame?.childCount == 0) {
            childFragmentManager.commit { add(R.id.fragment_hud_content_container, fragment) }
        }
    }

    // The trace is not kept; onCreateView traces without one.
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        TraceMachine.enterMethod(null, "HudFragment#onCreateView", null)
        val v = inflater.inflate(R.layout.fragment_hud, container, false)
        // Fails with the container's resource name if the inflated layout lacks the frame.
        val frame = v.findViewById<FrameLayout>(R.id.fragment_hud_content_container)
            ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.fragment_hud_content_container)))
        // The cast expects the layout's root view to be a ConstraintLayout and throws otherwise.
        binding = FrameBinding(v as ConstraintLayout, frame)
        TraceMachine.exitMethod()
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding the destroyed views while it lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentFragment?.takeIf { !it.isAdded }?.let { addContentFragment(fragment = it) }
    }
}
