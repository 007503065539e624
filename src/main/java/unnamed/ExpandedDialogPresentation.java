/*
 * Immutable value describing one state of an expanded dialog: progress, texts, a loading flag,
 * text styling, an optional error and three callbacks. The constructor rejects null for every text
 * except errorMessage and for all three callbacks, so only errorMessage can be null in a built
 * instance. equals and hashCode cover the same fields, so equal states hash alike and can be used
 * as keys or compared for change.
 */
package unnamed;

public final class ExpandedDialogPresentation {
    /**
     * Compared with Float.compare, so NaN equals NaN while 0.0f and -0.0f differ.
     */
    public final float dialogProgress;

    public final String title;

    public final String message;

    public final String confirmText;

    public final String dismissText;

    public final String confirmLoadingText;

    public final boolean confirmLoading;

    /**
     * A packed long, compared through LongWrapper.isEqual and printed through LongWrapper.format
     * rather than as a raw number.
     */
    public final long titleFontSize;

    /**
     * Printed by name through FloatWrapperA.nameOf, while equality and hashing use the raw int.
     */
    public final int messageTextAlign;


    /**
     * The only field that may be null. When absent it contributes 0 to the hash.
     */
    public final String errorMessage;

    /**
     * Callbacks take part in equality through their own equals. Two states built with different
     * callback instances therefore compare unequal unless that equals says otherwise.
     */
    public final Invokable onDismissRequest;

    public final Invokable onBack;

    public final Invokable onConfirm;


    public ExpandedDialogPresentation(
        float dialogProgress,
        String title,
        String message,
        String confirmText,
        String dismissText,
        String confirmLoadingText,
        boolean confirmLoading,
        long titleFontSize,
        int messageTextAlign,
        String errorMessage,
        Invokable onDismissRequest,
        Invokable onBack,
        Invokable onConfirm
    ) {
        // Null checks run before any field is assigned, so a rejected call throws before building
        // anything.
        SharedHelpers.checkNotNullWithMessage(title, "title");
        SharedHelpers.checkNotNullWithMessage(message, "message");
        SharedHelpers.checkNotNullWithMessage(confirmText, "confirmText");
        SharedHelpers.checkNotNullWithMessage(dismissText, "dismissText");
        SharedHelpers.checkNotNullWithMessage(confirmLoadingText, "confirmLoadingText");
        SharedHelpers.checkNotNullWithMessage(onDismissRequest, "onDismissRequest");
        SharedHelpers.checkNotNullWithMessage(onBack, "onBack");
        SharedHelpers.checkNotNullWithMessage(onConfirm, "onConfirm");
        this.dialogProgress = dialogProgress;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.dismissText = dismissText;
        this.confirmLoadingText = confirmLoadingText;
        this.confirmLoading = confirmLoading;
        this.titleFontSize = titleFontSize;
        this.messageTextAlign = messageTextAlign;

        this.errorMessage = errorMessage;
        this.onDismissRequest = onDismissRequest;
        this.onBack = onBack;
        this.onConfirm = onConfirm;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExpandedDialogPresentation)) {
            return false;
        }
        ExpandedDialogPresentation presentation = (ExpandedDialogPresentation) other;
        return Float.compare(dialogProgress, presentation.dialogProgress) == 0
                && SharedHelpers.objectsEqual(title, presentation.title)
                && SharedHelpers.objectsEqual(message, presentation.message)
                && SharedHelpers.objectsEqual(confirmText, presentation.confirmText)
                && SharedHelpers.objectsEqual(dismissText, presentation.dismissText)
                && SharedHelpers.objectsEqual(confirmLoadingText, presentation.confirmLoadingText)
                && confirmLoading == presentation.confirmLoading
                && LongWrapper.isEqual(titleFontSize, presentation.titleFontSize)
                && messageTextAlign == presentation.messageTextAlign

                && SharedHelpers.objectsEqual(errorMessage, presentation.errorMessage)
                && SharedHelpers.objectsEqual(onDismissRequest, presentation.onDismissRequest)
                && SharedHelpers.objectsEqual(onBack, presentation.onBack)
                && SharedHelpers.objectsEqual(onConfirm, presentation.onConfirm);
    }

    @Override
    public final int hashCode() {
        int hash = Float.hashCode(dialogProgress);
        hash = BundleMapHelper.accumulateString(hash * 31, 31, title);
        hash = BundleMapHelper.accumulateString(hash, 31, message);
        hash = BundleMapHelper.accumulateString(hash, 31, confirmText);
        hash = BundleMapHelper.accumulateString(hash, 31, dismissText);
        hash = BundleMapHelper.accumulateString(hash, 31, confirmLoadingText);
        hash = BundleMapHelper.accumulateBoolean(hash, 31, confirmLoading);
        TextUnitKind[] unitTypes = LongWrapper.UNIT_TYPES;
        hash = StringUtils.accumulateLong(hash, 31, titleFontSize);
        // A fixed 3 is mixed in between font size and message alignment, so this slot never varies
        // between instances.
        hash = CpuPathFormatter.accumulateInt(3, hash, 31);
        hash = CpuPathFormatter.accumulateInt(messageTextAlign, hash, 31);
        // From here on, each callback's hash is added and the total multiplied by 31 before the
        // next one is added.
        hash = hash + (errorMessage != null ? errorMessage.hashCode() : 0);
        hash = hash * 31;
        hash = hash + onDismissRequest.hashCode();
        hash = hash * 31;
        hash = hash + onBack.hashCode();
        hash = hash * 31;
        return hash + onConfirm.hashCode();
    }

    @Override
    public final String toString() {
        String titleFontSizeStr = LongWrapper.format(titleFontSize);
        // Title alignment is not a field; the text always reports Center.
        String titleTextAlignStr = "Center";
        String messageTextAlignStr = FloatWrapperA.nameOf(messageTextAlign);

        StringBuilder sb = new StringBuilder("ExpandedDialogPresentation(dialogProgress=");
        sb.append(dialogProgress);
        sb.append(", title=");
        sb.append(title);
        sb.append(", message=");
        MessageBuilder2.appendAll(sb, message, ", confirmText=", confirmText, ", dismissText=");
        MessageBuilder2.appendAll(sb, dismissText, ", confirmLoadingText=", confirmLoadingText, ", confirmLoading=");
        sb.append(confirmLoading);
        sb.append(", titleFontSize=");
        sb.append(titleFontSizeStr);
        sb.append(", titleTextAlign=");
        MessageBuilder2.appendAll(sb, titleTextAlignStr, ", messageTextAlign=", messageTextAlignStr, ", errorMessage=");

        sb.append(errorMessage);
        sb.append(", onDismissRequest=");
        sb.append(onDismissRequest);
        sb.append(", onBack=");
        sb.append(onBack);
        sb.append(", onConfirm=");
        sb.append(onConfirm);
        sb.append(")");
        return sb.toString();
    }
}
