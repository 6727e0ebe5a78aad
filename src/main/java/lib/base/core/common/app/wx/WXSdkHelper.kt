/*
 * Declares a constructor taking a LifecycleOwner, and nothing else.
 */
package lib.base.core.common.app.wx

import androidx.lifecycle.LifecycleOwner

class WXSdkHelper(owner: LifecycleOwner)
