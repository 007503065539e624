// Stand-in for React Native's ReactModuleInfo: only the members this project calls.
package com.facebook.react.module.model;

/** Plain description of one native module a package can build. */
public final class ReactModuleInfo {
  private final String mName;
  private final String mClassName;
  private final boolean mCanOverrideExistingModule;
  private final boolean mNeedsEagerInit;
  private final boolean mIsCxxModule;
  private final boolean mIsTurboModule;

  public ReactModuleInfo(
      String name,
      String className,
      boolean canOverrideExistingModule,
      boolean needsEagerInit,
      boolean isCxxModule,
      boolean isTurboModule) {
    mName = name;
    mClassName = className;
    mCanOverrideExistingModule = canOverrideExistingModule;
    mNeedsEagerInit = needsEagerInit;
    mIsCxxModule = isCxxModule;
    mIsTurboModule = isTurboModule;
  }

  public String name() { return mName; }
  public String className() { return mClassName; }
  public boolean canOverrideExistingModule() { return mCanOverrideExistingModule; }
  public boolean needsEagerInit() { return mNeedsEagerInit; }
  public boolean isCxxModule() { return mIsCxxModule; }
  public boolean isTurboModule() { return mIsTurboModule; }
}
