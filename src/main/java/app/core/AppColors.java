/*
 * Holds the app's colour palette as static Color fields that Compose code reads directly. Every
 * field is a blank final assigned exactly once in the static block, each through its own
 * ColorKt.Color call on a literal long, so the block runs the first time any member of the class
 * is read. Many fields are given the same literal as another field, but each comes from a separate
 * call, so editing one literal changes only that field. Names that differ only in case, such as
 * Background and background, are distinct fields with different values.
 */
package app.core;

import androidx.compose.ui.graphics.Color;

public abstract class AppColors
{
    /**
     * Set in the static block rather than at its declaration, so it is not a compile-time
     * constant, and reading it starts class initialisation just as reading a Color field does.
     */
    public static final int ZeroValue;

    /**
     * OnPrimary and Accent are both given 4285458359L, and Surface and Link are both given
     * 4286436348L.
     */
    public static final Color Primary;
    public static final Color OnPrimary;
    public static final Color PrimaryVariant;

    public static final Color Secondary;
    public static final Color OnSecondary;
    public static final Color SecondaryVariant;

    public static final Color Background;
    public static final Color OnBackground;
    public static final Color Surface;
    public static final Color OnSurface;

    /**
     * Error, error, LightError and DarkError are four separate fields, each with its own literal,
     * so changing one leaves the other three as they are.
     */
    public static final Color Error;
    public static final Color Success;
    public static final Color Warning;

    public static final Color Accent;
    public static final Color Divider;
    public static final Color Outline;
    public static final Color Link;
    public static final Color Info;
    public static final Color Highlight;
    public static final Color White;

    /**
     * Each shade is its own literal, and no shade is computed from another.
     */
    public static final Color Gray100;
    public static final Color Gray200;
    public static final Color Gray300;
    public static final Color Gray400;
    public static final Color Gray500;
    public static final Color Gray600;

    public static final Color Gray700;
    public static final Color Gray800;
    public static final Color Danger;

    public static final Color Disabled;

    // Text, surface and state colours of the screens (light theme), and the HubTheme schemes.
    public static final Color Text;
    public static final Color TextColor;
    public static final Color textPrimary;
    public static final Color SecondaryText;
    public static final Color subtitle;
    public static final Color labelText;
    public static final Color Label;
    public static final Color Email;
    public static final Color sectionHeader;
    public static final Color Muted;
    public static final Color TextTertiary;
    public static final Color TimestampText;
    public static final Color hiddenStatus;
    public static final Color noticeText;
    public static final Color textDisabled;
    public static final Color background;
    public static final Color Card;
    public static final Color CardBackground;
    public static final Color MutedBackground;
    public static final Color QuoteCard;
    public static final Color surfaceMuted;
    public static final Color ImagePlaceholder;
    public static final Color LoadingPlaceholder;
    public static final Color SummaryCard;
    /**
     * Holds a different literal from PrimaryVariant (4280166715L against 4278848786L) and shares
     * that literal with SummaryCard.
     */
    public static final Color primaryVariant;
    public static final Color Avatar;
    /**
     * Differs from Outline; LightOnSurfaceVariant is given the same literal, 4283127139L.
     */
    public static final Color outline;
    public static final Color buttonContainer;
    public static final Color accent;
    public static final Color Free;
    public static final Color Vip;
    public static final Color Owned;
    public static final Color InstalledAccent;
    public static final Color AppBadge;
    public static final Color WarningAccent;
    public static final Color warning;
    public static final Color error;
    public static final Color session;
    public static final Color Checking;
    public static final Color Denied;
    public static final Color Active;
    public static final Color Expired;
    public static final Color Neutral;
    public static final Color GrantAccent;
    public static final Color RevokeAccent;
    public static final Color Verified;
    public static final Color badgeCompleted;
    public static final Color badgeInProgress;
    public static final Color LightPrimary;
    public static final Color LightPrimaryContainer;
    public static final Color LightSecondary;
    public static final Color LightSecondaryContainer;
    public static final Color LightTertiary;
    public static final Color LightBackground;
    public static final Color LightOnBackground;
    public static final Color LightOnSurfaceVariant;
    public static final Color LightError;
    public static final Color LightOutline;
    public static final Color LightOutlineVariant;
    public static final Color DarkPrimary;
    public static final Color DarkPrimaryContainer;
    public static final Color DarkSecondary;
    public static final Color DarkTertiary;
    public static final Color DarkBackground;
    public static final Color DarkOnBackground;
    public static final Color DarkSurface;
    public static final Color DarkSurfaceVariant;
    public static final Color DarkOnSurfaceVariant;
    public static final Color DarkError;
    public static final Color DarkOutlineVariant;

    static
    {
        // No assignment in this block reads another field, so the statements can be reordered
        // without changing any value.
        ZeroValue = 0;

        // ColorKt.Color (AppColorValues.kt) packs each value into a boxed Color, which is why
        // Kotlin reads the fields as Color.
        Primary = ColorKt.Color(4278519564L);
        PrimaryVariant = ColorKt.Color(4278848786L);

        Secondary = ColorKt.Color(4279178012L);
        SecondaryVariant = ColorKt.Color(4283524496L);

        // Background gets 4285235374L, while the lower-case background gets 4278915616L, the same
        // literal as DarkBackground.
        Background = ColorKt.Color(4285235374L);
        Surface = ColorKt.Color(4286436348L);
        OnPrimary = ColorKt.Color(4285458359L);
        OnSecondary = ColorKt.Color(4279560368L);
        OnBackground = ColorKt.Color(4294507260L);
        OnSurface = ColorKt.Color(4290299092L);

        Error = ColorKt.Color(4288327876L);
        Success = ColorKt.Color(4279286145L);
        Warning = ColorKt.Color(4293238784L);

        Accent = ColorKt.Color(4285458359L);
        Divider = ColorKt.Color(4294688548L);
        Outline = ColorKt.Color(4293870660L);
        Link = ColorKt.Color(4286436348L);
        Info = ColorKt.Color(4279548070L);
        Highlight = ColorKt.Color(4294538006L);
        ColorKt.Color(4281549141L);
        White = ColorKt.Color(4294967295L);

        Gray100 = ColorKt.Color(4294309367L);
        Gray200 = ColorKt.Color(4293454060L);
        Gray300 = ColorKt.Color(4292401372L);
        Gray400 = ColorKt.Color(4290822344L);
        Gray500 = ColorKt.Color(4283046522L);
        Gray600 = ColorKt.Color(4279914350L);
        ColorKt.Color(4279138906L);
        Gray700 = ColorKt.Color(4279900703L);
        Gray800 = ColorKt.Color(4283058773L);
        ColorKt.Color(4284111461L);
        ColorKt.Color(4278217487L);
        Danger = ColorKt.Color(4286205696L);
        ColorKt.Color(4279138906L);
        ColorKt.Color(4288244480L);
        Disabled = ColorKt.Color(4290063631L);
        ColorKt.Color(4279914350L);

        // Text and DarkOnBackground share 4293257195L.
        Text = ColorKt.Color(4293257195L);
        // TextColor, labelText, sectionHeader and LightOutlineVariant all use 4291941851L.
        TextColor = ColorKt.Color(4291941851L);
        // textPrimary and LightBackground share 4294572795L.
        textPrimary = ColorKt.Color(4294572795L);
        // SecondaryText, subtitle, Label, Email, Neutral and DarkOnSurfaceVariant all use
        // 4288455599L, so changing that shade everywhere means editing each of those lines.
        SecondaryText = ColorKt.Color(4288455599L);
        subtitle = ColorKt.Color(4288455599L);
        labelText = ColorKt.Color(4291941851L);
        Label = ColorKt.Color(4288455599L);
        Email = ColorKt.Color(4288455599L);
        sectionHeader = ColorKt.Color(4291941851L);
        // Muted, TextTertiary, TimestampText, hiddenStatus and noticeText all use 4287337893L.
        Muted = ColorKt.Color(4287337893L);
        TextTertiary = ColorKt.Color(4287337893L);
        TimestampText = ColorKt.Color(4287337893L);
        hiddenStatus = ColorKt.Color(4287337893L);
        noticeText = ColorKt.Color(4287337893L);
        // Shares 4285231744L with LightOutline.
        textDisabled = ColorKt.Color(4285231744L);
        background = ColorKt.Color(4278915616L);
        // Card, DarkSurface and LightOnBackground all use 4279310375L.
        Card = ColorKt.Color(4279310375L);
        // CardBackground, MutedBackground, QuoteCard and DarkSurfaceVariant all use 4280232247L.
        CardBackground = ColorKt.Color(4280232247L);
        MutedBackground = ColorKt.Color(4280232247L);
        QuoteCard = ColorKt.Color(4280232247L);
        // surfaceMuted, ImagePlaceholder, LoadingPlaceholder and DarkOutlineVariant all use
        // 4281811281L.
        surfaceMuted = ColorKt.Color(4281811281L);
        ImagePlaceholder = ColorKt.Color(4281811281L);
        LoadingPlaceholder = ColorKt.Color(4281811281L);
        SummaryCard = ColorKt.Color(4280166715L);
        primaryVariant = ColorKt.Color(4280166715L);
        // Avatar, buttonContainer and DarkPrimaryContainer all use 4280171146L.
        Avatar = ColorKt.Color(4280171146L);
        outline = ColorKt.Color(4283127139L);
        buttonContainer = ColorKt.Color(4280171146L);
        accent = ColorKt.Color(4284524026L);
        // Free, InstalledAccent, Active, GrantAccent, Verified and badgeCompleted all use
        // 4283096704L.
        Free = ColorKt.Color(4283096704L);
        // Vip and DarkTertiary share 4291081725L.
        Vip = ColorKt.Color(4291081725L);
        // Owned, session and DarkPrimary all use 4287874557L.
        Owned = ColorKt.Color(4287874557L);
        InstalledAccent = ColorKt.Color(4283096704L);
        // AppBadge and Checking share 4291548641L.
        AppBadge = ColorKt.Color(4291548641L);
        // WarningAccent, warning, badgeInProgress and Divider all use 4294688548L.
        WarningAccent = ColorKt.Color(4294688548L);
        warning = ColorKt.Color(4294688548L);
        // error, Denied, Expired and RevokeAccent all use 4294472049L.
        error = ColorKt.Color(4294472049L);
        session = ColorKt.Color(4287874557L);
        Checking = ColorKt.Color(4291548641L);
        Denied = ColorKt.Color(4294472049L);
        Active = ColorKt.Color(4283096704L);
        Expired = ColorKt.Color(4294472049L);
        Neutral = ColorKt.Color(4288455599L);
        GrantAccent = ColorKt.Color(4283096704L);
        RevokeAccent = ColorKt.Color(4294472049L);
        Verified = ColorKt.Color(4283096704L);
        badgeCompleted = ColorKt.Color(4283096704L);
        badgeInProgress = ColorKt.Color(4294688548L);
        // Each Light and Dark scheme entry is its own literal; where one matches a screen colour
        // above, the two still have to be edited separately.
        LightPrimary = ColorKt.Color(4280640491L);
        LightPrimaryContainer = ColorKt.Color(4292602622L);
        LightSecondary = ColorKt.Color(4279203438L);
        LightSecondaryContainer = ColorKt.Color(4291623921L);
        LightTertiary = ColorKt.Color(4286331629L);
        LightBackground = ColorKt.Color(4294572795L);
        LightOnBackground = ColorKt.Color(4279310375L);
        LightOnSurfaceVariant = ColorKt.Color(4283127139L);
        LightError = ColorKt.Color(4290321436L);
        LightOutline = ColorKt.Color(4285231744L);
        LightOutlineVariant = ColorKt.Color(4291941851L);
        DarkPrimary = ColorKt.Color(4287874557L);
        DarkPrimaryContainer = ColorKt.Color(4280171146L);
        DarkSecondary = ColorKt.Color(4284410580L);
        DarkTertiary = ColorKt.Color(4291081725L);
        DarkBackground = ColorKt.Color(4278915616L);
        DarkOnBackground = ColorKt.Color(4293257195L);
        DarkSurface = ColorKt.Color(4279310375L);
        DarkSurfaceVariant = ColorKt.Color(4280232247L);
        DarkOnSurfaceVariant = ColorKt.Color(4288455599L);
        DarkError = ColorKt.Color(4292617766L);
        DarkOutlineVariant = ColorKt.Color(4281811281L);
    }
}
