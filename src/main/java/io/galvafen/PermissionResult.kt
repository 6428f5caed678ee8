package io.galvafen

/**
 * The answer to a permission request: granted only when every permission asked for was granted.
 */
class PermissionResult(val isGranted: Boolean)
