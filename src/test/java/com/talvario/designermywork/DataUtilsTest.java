/*
 * Builds statistics cards with DataUtils from hand-filled PersonalStatisticsDetail objects and
 * checks which value and label lands at which entry index. Each card is read through getEntries,
 * and an entry may carry sub-entries; labels are compared with the application's string resources.
 * The last two tests check that every build gives the same title and that a build leaves an
 * earlier card and the placeholder card as they were.
 */
package com.talvario.designermywork;

import static org.junit.Assert.assertEquals;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designermywork.data.PersonalStatisticsDetail;
import com.talvario.designermywork.data.StatisticsCut;
import com.talvario.designermywork.data.StatisticsEntry;
import com.talvario.designermywork.utils.DataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

    @Before
    public void setUp() {
        // Runs before every test so code that reads the application through AppGlobals gets the
        // Robolectric one.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theContributionCardShowsTheReleasePassAndRefuseCounts() {
        PersonalStatisticsDetail detail = new PersonalStatisticsDetail();
        detail.setContentNum("12");
        detail.setPassNum("9");
        detail.setRefuseNum("3");

        // Expected shape: entry 0 carries contentNum ("12"), and entry 1 carries pass ("9") and
        // refuse ("3") as its sub-entries 0 and 1.
        StatisticsCut cut = DataUtils.buildContributionStatistics(detail);

        assertEquals(2, cut.getEntries().size());
        assertEquals("12", cut.getEntries().get(0).getValue());
        StatisticsEntry.SubEntry pass = cut.getEntries().get(1).getSubEntries().get(0);
        StatisticsEntry.SubEntry refuse = cut.getEntries().get(1).getSubEntries().get(1);
        assertEquals("9", pass.getValue());
        assertEquals("3", refuse.getValue());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.statistics_card_entry_pass_contribution), pass.getLabel());
    }

    @Test
    public void theGuideCardShowsTheBuyersAndOrdersUnderTheirLabels() {
        PersonalStatisticsDetail detail = new PersonalStatisticsDetail();
        detail.setPayOrdByrCnt15d("4");
        detail.setPayOrdCnt15d("7");

        StatisticsCut cut = DataUtils.buildGuideStatistics(detail);

        // Only the two 15-day fields are set; on the guide card the buyer count sits at index 4
        // and the order count at index 5.
        StatisticsEntry buyers = cut.getEntries().get(4);
        StatisticsEntry orders = cut.getEntries().get(5);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.statistics_card_entry_payment_uv_guide), buyers.getLabel());
        assertEquals("4", buyers.getValue());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.statistics_card_entry_payment_ov_guide), orders.getLabel());
        assertEquals("7", orders.getValue());
    }

    @Test
    public void theCardTemplateKeepsItsTitleForEveryBuild() {
        PersonalStatisticsDetail detail = new PersonalStatisticsDetail();
        StatisticsCut first = DataUtils.buildContributionStatistics(detail);
        StatisticsCut second = DataUtils.buildContributionStatistics(detail);
        // Two builds from the same empty detail must give the same title, and it must equal the
        // contribution title resource.
        assertEquals(first.getTitle(), second.getTitle());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.statistics_card_title_contribution), second.getTitle());
    }

    @Test
    public void aLaterBuildLeavesTheEarlierCardAndThePlaceholderAsTheyWere() {
        PersonalStatisticsDetail first = new PersonalStatisticsDetail();
        first.setContentNum("12");
        first.setPassNum("9");
        PersonalStatisticsDetail second = new PersonalStatisticsDetail();
        second.setContentNum("5");
        second.setPassNum("1");

        StatisticsCut firstCut = DataUtils.buildContributionStatistics(first);
        // The result is not kept; what matters is that this build leaves firstCut still reading 12
        // and 9.
        DataUtils.buildContributionStatistics(second);

        assertEquals("12", firstCut.getEntries().get(0).getValue());
        assertEquals("9", firstCut.getEntries().get(1).getSubEntries().get(0).getValue());
        StatisticsCut placeholder = DataUtils.getContributionCard(RuntimeEnvironment.getApplication());
        // The placeholder card still reads "-" after two builds, so a build must not write into
        // it.
        assertEquals("-", placeholder.getEntries().get(0).getValue());
    }
}
