/*
 * Builds four kinds of statistics card: contribution, exposure, view and guide. Each get...Card
 * method lazily creates one template card and keeps it in a static field for later calls. The
 * template holds a localized title, subtitle, icon and labelled entries whose values are the
 * placeholder "-". Each build...Statistics method deep-copies the matching template with copyCut
 * and writes values from a PersonalStatisticsDetail into entries by position, so a template's
 * entry order and its builder's indices must stay in step. Filling the copy leaves the cached
 * templates unchanged across builds.
 */
package com.talvario.designermywork.utils;

import android.content.Context;
import android.graphics.Color;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designermywork.R;
import com.talvario.designermywork.data.PersonalStatisticsDetail;
import com.talvario.designermywork.data.StatisticsCut;
import com.talvario.designermywork.data.StatisticsEntry;
import com.taobao.phenix.request.SchemeInfo;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {

    /**
     * Cached templates, built on first request and never rebuilt. A Context passed in later is
     * ignored, so their texts come from whichever Context built them first.
     */
    private static StatisticsCut exposureCard;
    private static StatisticsCut viewCard;
    private static StatisticsCut guideCard;
    private static StatisticsCut contributionCard;

    /**
     * Each entry and sub entry is copied too, so setting a value on the copy leaves the cached
     * template and earlier copies unchanged. Null entries become an empty list.
     */
    public static StatisticsCut copyCut(StatisticsCut cut) {
        StatisticsCut copied = new StatisticsCut();
        copied.setTitle(cut.getTitle());
        copied.setSubtitle(cut.getSubtitle());
        copied.setIcon(cut.getIcon());
        if (cut.getEntries() != null) {
            List<StatisticsEntry> entries = new ArrayList<>();
            for (StatisticsEntry entry : cut.getEntries()) {
                StatisticsEntry copiedEntry = new StatisticsEntry();
                copiedEntry.setType(entry.getType());
                copiedEntry.setLabel(entry.getLabel());
                copiedEntry.setValue(entry.getValue());
                // An entry whose sub entries are null gets no sub entries set on its copy.
                if (entry.getSubEntries() != null) {
                    List<StatisticsEntry.SubEntry> subEntries = new ArrayList<>();
                    for (StatisticsEntry.SubEntry subEntry : entry.getSubEntries()) {
                        // The value is copied separately because the constructor takes only label
                        // and color.
                        StatisticsEntry.SubEntry copiedSubEntry = new StatisticsEntry.SubEntry(subEntry.getLabel(), subEntry.getColor());
                        copiedSubEntry.setValue(subEntry.getValue());
                        subEntries.add(copiedSubEntry);
                    }
                    copiedEntry.setSubEntries(subEntries);
                }
                entries.add(copiedEntry);
            }
            copied.setEntries(entries);
        } else {
            copied.setEntries(new ArrayList<>());
        }

        return copied;
    }

    /**
     * Plain entry of type 1 whose "-" value stays shown until a builder sets a value.
     */
    private static StatisticsEntry createEntry(String label) {
        StatisticsEntry statisticsEntry = new StatisticsEntry();
        statisticsEntry.setType(1);
        statisticsEntry.setLabel(label);
        statisticsEntry.setValue("-");

        return statisticsEntry;
    }

    /**
     * Same as createEntry but with type 2; it is used only for the guide card's last entry.
     */
    private static StatisticsEntry createAmountEntry(String label) {
        StatisticsEntry statisticsEntry = new StatisticsEntry();
        statisticsEntry.setType(2);
        statisticsEntry.setLabel(label);
        statisticsEntry.setValue("-");

        return statisticsEntry;
    }

    /**
     * Entry of type 1 that sets no label or value of its own; its values live in sub entries.
     * Labels and colors are paired by index and cut to the shorter array, so 2 labels with 1 color
     * yield 1 sub entry.
     */
    private static StatisticsEntry createMultiValueEntry(String[] labels, int[] colors) {
        StatisticsEntry statisticsEntry = new StatisticsEntry();
        statisticsEntry.setType(1);
        List<StatisticsEntry.SubEntry> subEntries = new ArrayList<>();
        int size = Math.min(labels.length, colors.length);
        for (int i = 0; i < size; i++) {
            subEntries.add(new StatisticsEntry.SubEntry(labels[i], colors[i]));
        }
        statisticsEntry.setSubEntries(subEntries);

        return statisticsEntry;
    }

    /**
     * The template is built from the application context unless another caller built it earlier.
     * Entry 0 takes the content count. Entry 1 is the multi-value entry whose sub entries 0 and 1
     * get the pass and refuse counts, which relies on getContributionCard supplying two labels and
     * two colors.
     */
    public static StatisticsCut buildContributionStatistics(PersonalStatisticsDetail detail) {
        StatisticsCut cut = copyCut(getContributionCard(AppGlobals.getApplication()));
        cut.getEntries().get(0).setValue(detail.getContentNum());

        List<StatisticsEntry.SubEntry> subEntries = cut.getEntries().get(1).getSubEntries();
        subEntries.get(0).setValue(detail.getPassNum());
        subEntries.get(1).setValue(detail.getRefuseNum());

        return cut;
    }

    /**
     * Entry 0 is a single count and entry 1 a pair of sub entries in two colors;
     * buildContributionStatistics writes into exactly these positions.
     */
    public static StatisticsCut getContributionCard(Context context) {
        if (contributionCard == null) {
            StatisticsCut statisticsCut = new StatisticsCut();
            statisticsCut.setTitle(
                    context.getString(R.string.statistics_card_title_contribution)
            );
            statisticsCut.setSubtitle(
                    context.getString(R.string.statistics_card_subtitle_contribution)
            );
            statisticsCut.setIcon(
                    SchemeInfo.p(R.drawable.ic_statistics_card_contribution)
            );
            List<StatisticsEntry> statisticsEntries = new ArrayList<>();
            statisticsEntries.add(
                    createEntry(
                            context.getString(R.string.statistics_card_entry_release_contribution)
                    )
            );
            statisticsEntries.add(
                    createMultiValueEntry(
                            new String[]{
                                    context.getString(R.string.statistics_card_entry_pass_contribution),
                                    context.getString(R.string.statistics_card_entry_deny_contribution)
                            },
                            new int[]{
                                    Color.parseColor("#396EFE"),
                                    Color.parseColor("#EB5D46")
                            }
                    )
            );
            statisticsCut.setEntries(
                    statisticsEntries
            );

            contributionCard = statisticsCut;
        }

        return contributionCard;
    }

    /**
     * Two plain entries, uv then pv, which buildExposureStatistics reads as indices 0 and 1.
     */
    public static StatisticsCut getExposureCard(Context context) {
        if (exposureCard == null) {
            StatisticsCut statisticsCut = new StatisticsCut();
            statisticsCut.setTitle(
                    context.getString(R.string.statistics_card_title_exposure)
            );
            statisticsCut.setSubtitle(
                    context.getString(R.string.statistics_card_subtitle_exposure)
            );
            statisticsCut.setIcon(
                    SchemeInfo.p(R.drawable.ic_statistics_card_exposure)
            );
            List<StatisticsEntry> statisticsEntries = new ArrayList<>();
            statisticsEntries.add(
                    createEntry(
                            context.getString(R.string.statistics_card_entry_uv_exposure)
                    )

            );
            statisticsEntries.add(
                    createEntry(
                            context.getString(R.string.statistics_card_entry_pv_exposure)
                    )

            );
            statisticsCut.setEntries(
                    statisticsEntries
            );

            exposureCard = statisticsCut;
        }

        return exposureCard;
    }

    /**
     * Index 0 gets the uv value and index 1 the pv value, matching the order in getExposureCard.
     */
    public static StatisticsCut buildExposureStatistics(PersonalStatisticsDetail detail) {
        StatisticsCut cut = copyCut(getExposureCard(AppGlobals.getApplication()));
        cut.getEntries().get(0).setValue(detail.getUv());
        cut.getEntries().get(1).setValue(detail.getPv());

        return cut;
    }

    /**
     * Like the exposure card, two plain entries in uv-then-pv order, filled by
     * buildViewStatistics.
     */
    public static StatisticsCut getViewCard(Context context) {
        if (viewCard == null) {
            StatisticsCut statisticsCut = new StatisticsCut();
            statisticsCut.setTitle(
                    context.getString(R.string.statistics_card_title_view)
            );
            statisticsCut.setSubtitle(
                    context.getString(R.string.statistics_card_subtitle_view)
            );
            statisticsCut.setIcon(
                    SchemeInfo.p(R.drawable.ic_statistics_card_view)
            );
            List<StatisticsEntry> statisticsEntries = new ArrayList<>();
            statisticsEntries.add(
                    createEntry(
                            context.getString(R.string.statistics_card_entry_uv_view)
                    )
            );
            statisticsEntries.add(
                    createEntry(
                            context.getString(R.string.statistics_card_entry_pv_view)
                    )

            );
            statisticsCut.setEntries(
                    statisticsEntries
            );

            viewCard = statisticsCut;

        }

        return viewCard;
    }

    /**
     * Writes the detail uv into index 0 and the detail pv into index 1.
     */
    public static StatisticsCut buildViewStatistics(PersonalStatisticsDetail detail) {
        StatisticsCut cut = copyCut(getViewCard(AppGlobals.getApplication()));
        cut.getEntries().get(0).setValue(detail.getDetailUv());
        cut.getEntries().get(1).setValue(detail.getDetailPv());

        return cut;
    }

    /**
     * Seven entries in a fixed order; only the last is an amount entry of type 2.
     */
    public static StatisticsCut getGuideCard(Context context) {
        if (guideCard == null) {
            StatisticsCut statisticsCut = new StatisticsCut();
            statisticsCut.setTitle(
                    context.getString(R.string.statistics_card_title_guide)
            );
            statisticsCut.setSubtitle(
                    context.getString(R.string.statistics_card_subtitle_guide)
            );
            statisticsCut.setIcon(
                    SchemeInfo.p(R.drawable.ic_statistics_card_payment)
            );
            List<StatisticsEntry> statisticsEntries = new ArrayList<>();
            statisticsEntries.add(
                    createEntry(
                            context.getString(R.string.statistics_card_entry_enter_uv_guide)
                    )
            );
            statisticsEntries.add(
                    createEntry(
                            context.getString(R.string.statistics_card_entry_enter_pv_guide)
                    )
            );
            statisticsEntries.add(
                    createEntry(
                            context.getString(R.string.statistics_card_entry_cart_gv_guide)
                    )
            );
            statisticsEntries.add(
                    createEntry(
                            context.getString(R.string.statistics_card_entry_cart_uv_guide)
                    )
            );
            statisticsEntries.add(
                    createEntry(
                            context.getString(R.string.statistics_card_entry_payment_uv_guide)
                    )
            );
            statisticsEntries.add(
                    createEntry(
                            context.getString(R.string.statistics_card_entry_payment_ov_guide)
                    )
            );
            statisticsEntries.add(
                    createAmountEntry(
                            context.getString(R.string.statistics_card_entry_payment_amount_guide)
                    )
            );
            statisticsCut.setEntries(
                    statisticsEntries
            );

            guideCard = statisticsCut;
        }

        return guideCard;
    }

    /**
     * Writes seven fields into indices 0 to 6, in the order getGuideCard adds its labels. Adding,
     * removing or reordering a template entry moves every later value to the wrong label. An index
     * past the end of the list throws IndexOutOfBoundsException.
     */
    public static StatisticsCut buildGuideStatistics(PersonalStatisticsDetail detail) {
        StatisticsCut cut = copyCut(getGuideCard(AppGlobals.getApplication()));
        cut.getEntries().get(0).setValue(detail.getIpvuv());
        cut.getEntries().get(1).setValue(detail.getIpv());
        cut.getEntries().get(2).setValue(detail.getCartNum());
        cut.getEntries().get(3).setValue(detail.getCartUv());
        cut.getEntries().get(4).setValue(detail.getPayOrdByrCnt15d());
        cut.getEntries().get(5).setValue(detail.getPayOrdCnt15d());
        cut.getEntries().get(6).setValue(detail.getPayOrdAmt15d());

        return cut;
    }
}
