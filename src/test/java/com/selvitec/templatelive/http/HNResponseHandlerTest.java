/*
 * Feeds raw answer bodies straight into the handler's onSuccess and onFailure, and records which
 * callback fires with which type and message. The answer's c field decides the path: 10000 goes to
 * loginErr, 0 goes to hnErr with the server's m, and 1 fills model from the class given to the
 * constructor. A body that is not JSON and a failed connection both go to hnErr with app strings.
 */
package com.selvitec.templatelive.http;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.bean.model.StringModel;
import com.selvitec.templatelive.utils.HnUiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HNResponseHandlerTest {

    /**
     * Shared by both sets of callbacks, so the order of calls across them is visible.
     */
    private final List<String> calls = new ArrayList<>();

    private final OnRequestErrCallBack errCallBack = new OnRequestErrCallBack() {
        @Override
        public void loginErr(int errType, String errMsg) {
            calls.add("loginErr " + errType + " " + errMsg);
        }

        @Override
        public void costErr(int errType, String errMsg) {
            calls.add("costErr " + errType + " " + errMsg);
        }
    };

    private final HNResponseHandler<StringModel> handler = new HNResponseHandler<StringModel>(errCallBack, StringModel.class) {
        @Override
        public void hnSuccess(String result) {
            calls.add("hnSuccess " + model.d);
        }

        @Override
        public void hnErr(int errType, String errMsg) {
            calls.add("hnErr " + errType + " " + errMsg);
        }
    };

    @Test
    public void notLoggedInReachesLoginErr() {
        handler.onSuccess(200, null, "{\"c\":10000,\"m\":\"请先登录\"}");
        assertEquals("[loginErr 7 请先登录]", calls.toString());
        // The model stays null when the answer is an error.
        assertNull(handler.model);
    }

    @Test
    public void codeZeroIsAnErrorWithTheServerMessage() {
        handler.onSuccess(200, null, "{\"c\":0,\"m\":\"密码错误\"}");
        assertEquals("[hnErr 6 密码错误]", calls.toString());
    }

    @Test
    public void answerThatIsNotJsonIsAServerException() {
        handler.onSuccess(200, null, "<html>502</html>");
        assertEquals("[hnErr 5 " + HnUiUtils.getString(R.string.server_exception) + "]", calls.toString());
    }

    @Test
    public void goodAnswerFillsTheModelOfTheHandlersClass() {
        handler.onSuccess(200, null, "{\"c\":1,\"m\":\"\",\"d\":\"room 8\"}");
        assertEquals("[hnSuccess room 8]", calls.toString());
        assertEquals("room 8", handler.model.d);
    }

    @Test
    public void failedConnectionCannotReachTheServer() {
        // Only the exception matters here: the call passes status 0, no headers and no body.
        handler.onFailure(0, null, (String) null, new java.net.UnknownHostException("live.example"));
        assertEquals("[hnErr 3 " + HnUiUtils.getString(R.string.unable_to_connect_server) + "]", calls.toString());
    }
}
