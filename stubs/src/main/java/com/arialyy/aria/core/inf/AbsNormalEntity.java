// Stand-in for the old Aria downloader's AbsNormalEntity: only the type bound of
// AbsSchedulerListener; the tasks here keep their state themselves.
package com.arialyy.aria.core.inf;

public abstract class AbsNormalEntity {
}
