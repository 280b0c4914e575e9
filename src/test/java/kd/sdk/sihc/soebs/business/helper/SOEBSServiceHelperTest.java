/*
 * Tests SOEBSServiceHelper with the Remote class below registered under the
 * sihc.soebs.IAppointEditService system property, so every expected value comes from Remote's
 * names and list sizes. register runs before each test and clear after it, which keeps one test's
 * registration from reaching the next.
 */
package kd.sdk.sihc.soebs.business.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import kd.sdk.sihc.soebs.business.extpoint.appointeditor.args.Person;
import kd.sdk.sihc.soebs.business.helper.args.Experience;
import kd.sdk.sihc.soebs.business.helper.args.ResumeSpliceResult;

public class SOEBSServiceHelperTest {

    /**
     * Each method returns text that shows which method ran and what it received, so an assertion
     * can tell the overloads apart.
     */
    public static class Remote {
        public String appointEditorWordUrl(List<?> persons) {
            return "word" + persons.size();
        }

        public String appointEditorUrl(List<?> persons) {
            return "list" + persons.size();
        }

        public String appointEditorUrl(Person person, String fileName) {
            return person.getXingMing() + "/" + fileName;
        }

        public String getResumeStr(List<?> empPosOrg, List<?> appRem, List<?> eduInfo, List<?> preWork) {
            // Sums the four list sizes; with one entry in each list, the test expects "resume4".
            return "resume" + (empPosOrg.size() + appRem.size() + eduInfo.size() + preWork.size());
        }
    }

    @Before
    public void register() {
        System.setProperty("sihc.soebs.IAppointEditService", Remote.class.getName());
    }

    @After
    public void clear() {
        System.clearProperty("sihc.soebs.IAppointEditService");
    }

    @Test
    public void forwardsToRemoteService() {
        Person person = new Person();
        person.setXingMing("Li");
        List<Person> persons = Collections.singletonList(person);
        assertEquals("word1", SOEBSServiceHelper.appointEditorWordUrl(persons));
        assertEquals("list1", SOEBSServiceHelper.appointEditorUrl(persons));
        assertEquals("Li/f.docx", SOEBSServiceHelper.appointEditorUrl(person, "f.docx"));
        // Both dates are filled here, so the call succeeds and its text comes from Remote.
        List<Experience> ok = Collections.singletonList(new Experience("2001.01", "2002.01", "w", "t"));
        ResumeSpliceResult result = SOEBSServiceHelper.getResumeStr(ok, ok, ok, ok);
        assertTrue(result.isSuccess());
        assertEquals("resume4", result.getResumeStr());
    }

    @Test
    public void getResumeStrFailsWithoutRemoteCallWhenDateMissing() {
        // The registration is removed first, so the failed result must come from the check on the
        // empty end date rather than from any remote call, and its message names the preWork list.
        clear();
        List<Experience> none = Collections.emptyList();
        ResumeSpliceResult result = SOEBSServiceHelper.getResumeStr(none, none, none,
            Collections.singletonList(new Experience("2001.01", "", "w", "t")));
        assertFalse(result.isSuccess());
        assertTrue(result.getMessage().startsWith("preWork: "));
    }
}
