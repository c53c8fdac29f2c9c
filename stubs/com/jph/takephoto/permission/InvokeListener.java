// Stand-in for TakePhoto (com.jph.takephoto.permission.InvokeListener): asked before a TakePhoto
// call runs whether its permissions are there.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
