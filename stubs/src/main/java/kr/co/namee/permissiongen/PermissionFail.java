// Stand-in for PermissionGen's @PermissionFail: marks the activity method that
// PermissionGen.onRequestPermissionsResult calls when a permission of requestCode was refused.
package kr.co.namee.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionFail {
    int requestCode();
}
