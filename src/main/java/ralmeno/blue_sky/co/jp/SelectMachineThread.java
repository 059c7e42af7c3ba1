/*
 * Loads the machine list for one stake from a server and hands it to SelectMachineActivity. run
 * fetches the XML through getXML, which turns each machine entry into two integer lists: one of
 * machine values and one of probabilities. These are collected in parallel lists, so the same
 * index always belongs to the same machine. When the request, the parsing or an entry fails, ten
 * placeholder machines are appended and the activity's error flag is set. All of run executes
 * while holding a private lock, and dataWait waits on that lock until run has finished, which is
 * how the activity's waiting thread knows the lists are set.
 */
package ralmeno.blue_sky.co.jp;

import app_config.blue_sky.co.jp.Url;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SelectMachineThread  implements Runnable {
    
    /**
     * Name of the most recent start tag; it decides which list a text node is added to.
     */
    private String getTag;
    private int betRange;
    
    
    private SelectMachineActivity selectMachineActivity;
    
    
    /**
     * getMachineList and getProbList grow together, one entry per machine, so index i in both
     * lists describes the same machine.
     */
    private ArrayList<ArrayList<Integer>> getMachineList = new ArrayList<ArrayList<Integer>>();
    private ArrayList<ArrayList<Integer>> getProbList = new ArrayList<ArrayList<Integer>>();

    private Object lock = new Object();
    
    SelectMachineThread(SelectMachineActivity in_SelectMachineActivity, int in_betRange) {
        selectMachineActivity = in_SelectMachineActivity;
        betRange = in_betRange;
    }

    /**
     * Done flag, written and read only inside synchronized(lock); dataWait loops on it.
     */
    private boolean flag;
    /**
     * Set when an entry is missing values; it stops the parse loop from calling next(), so the
     * loop ends at the forced END_DOCUMENT.
     */
    private boolean PullparserFlg = false;

    @Override
    public void run() {
       
    
        
        
      // The lock is held for the whole download and parse, so dataWait either waits inside it or
      // cannot enter until run is done. Calling notifyAll before setting flag still works, because
      // the waiting thread only resumes after this block exits, and by then flag is true.
      synchronized (lock) {

          getXML(betRange);
          lock.notifyAll();
          flag = true;
          
          // マシンの ArrayList が空でないことを確認後に、
          if (getMachineList.size() > 0) {
              // Activity = selectMachineActivity
              selectMachineActivity.setBetTypeMachineData(getMachineList);
          }

          // 確率データをArrayListとして取得した後   
          // Activity.setBetTypeProbData(ArrayList<ArrayList<Integer>>)にセット
          if (getProbList.size() > 0) {
              // The lists are handed over only when they are not empty; after any failure the
              // placeholder data fills them. If the server returns no entries and no error occurs,
              // neither setter is called.
              selectMachineActivity.setBetTypeProbData(getProbList);
          }
      }
    }


    /**
     * Blocks the caller until run has completed; the while loop checks flag again, so a spurious
     * wakeup does not return early.
     */
    public void dataWait() throws InterruptedException {
      
        synchronized (lock) {


            while (flag == false) {
                lock.wait();
            }
        }

    }
    
    
    public void getXML(int betRange_in) {
       
        HttpClient client = new DefaultHttpClient();
        // The request URL is the base URL chosen by Url.getUrlIndex with the stake appended, so a
        // stake of 10 requests that base followed by "10".
        StringBuilder GetUrl = new StringBuilder(Url.MACHINE[Url.getUrlIndex()]);
        GetUrl.append(betRange_in);

        HttpGet get = new HttpGet(GetUrl.toString());

        HttpResponse res;

        try {
            // If the request itself fails, the method returns with placeholder data and the error
            // flag set.
            res = client.execute(get);
            
        }catch (ClientProtocolException e) {
            
            errorMachineData(betRange_in);
            selectMachineActivity.setNotfoundErr(true);
            return;
            
        }catch (IOException e) {
            
            errorMachineData(betRange_in);
            selectMachineActivity.setNotfoundErr(true);
            return;
        }


        // Any status other than 200 takes the else branch and produces placeholder data.
        int status = res.getStatusLine().getStatusCode();

        if (status == HttpStatus.SC_OK) {
            ArrayList<Integer> machine = new ArrayList<Integer>();
            ArrayList<Integer> probList = new ArrayList<Integer>();

            try {

                ByteArrayOutputStream ostream = new ByteArrayOutputStream();
                // The whole body is read into memory and decoded with toString, which uses the
                // platform default charset.
                res.getEntity().writeTo(ostream);

                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(new StringReader(ostream.toString()));

                int eventType = parser.getEventType();


                String machineTag = null;
                // Each START_TAG records its name, each TEXT adds a parsed integer to the machine
                // or probability list, and each END_TAG of the entry element moves both lists into
                // the results and starts new ones.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.END_DOCUMENT:

                            if(PullparserFlg){
                                
                                selectMachineActivity.setNotfoundErr(true);        
                            }else{
                                selectMachineActivity.setNotfoundErr(false);
                            }
                            
                            break;
                        case XmlPullParser.START_TAG:

                            // machineTag holds the name of the element that holds an id, or until
                            // one is seen, of the first start tag. Each later end tag with that name
                            // closes one machine entry, also when a root element holds them all.
                            if ("id".equals(parser.getName())) {
                                machineTag = getTag;
                            }
                            getTag = parser.getName();
                            if (machineTag == null) {
                                machineTag = parser.getName();
                            }


                            break;
                        case XmlPullParser.END_TAG:

                            // An entry can close only if both lists hold at least one value;
                            // otherwise placeholder entries are appended after any entries already
                            // read, the error flag is set, and the loop is made to end.
                            if (machineTag.equals(parser.getName())) {
                                
                                
                                if(machine.size() == 0 || probList.size() == 0){
                                    
                                    errorMachineData(betRange_in);
                                    
                                    selectMachineActivity.setNotfoundErr(true); 
                                    PullparserFlg = true;
                                    // The break below leaves only the switch; because
                                    // PullparserFlg is now true, next() is skipped, so the while
                                    // test sees END_DOCUMENT and parsing stops. For example, an
                                    // entry with an id but no prob_ tags ends the parse at its
                                    // closing tag.
                                    eventType = XmlPullParser.END_DOCUMENT;
                                    break;
                                    
                                }
                                
                                
                                
                                
                                // Both lists are added together, keeping the two result lists the
                                // same length.
                                getMachineList.add(machine);
                                getProbList.add(probList);
                                machine = new ArrayList<Integer>();
                                probList = new ArrayList<Integer>();
                            }
                            break;
                        case XmlPullParser.TEXT:

                            String getelem;

                            // Text goes to the list chosen by the most recent start tag name, except
                            // the whitespace between tags. Values are appended in document order, so
                            // each field's index depends on the order in which the server sends the tags.
                            if (parser.isWhitespace()) {
                                break;
                            } else if ("id".equals(getTag)) {

                                getelem = parser.getText();
                                // Machine values land at index 0, 1, 2 and 3 in the order they
                                // appear; when the tags come as id, bet_range, game_count and
                                // bonus_count, index 2 is the game count the activity shows.
                                machine.add(Integer.parseInt(getelem));

                            } else if ("bet_range".equals(getTag)) {

                                getelem = parser.getText();
                                machine.add(Integer.parseInt(getelem));

                            } else if ("game_count".equals(getTag)) {

                                getelem = parser.getText();
                                machine.add(Integer.parseInt(getelem));

                            } else if ("bonus_count".equals(getTag)) {

                                getelem = parser.getText();
                                machine.add(Integer.parseInt(getelem));

                            } else if ("prob_lost".equals(getTag)) {

                                getelem = parser.getText();
                                // Nine prob_ tags feed probList, and each value's index follows
                                // the order in which its tag appears within the entry.
                                probList.add(Integer.parseInt(getelem));

                            } else if ("prob_replay".equals(getTag)) {

                                getelem = parser.getText();
                                probList.add(Integer.parseInt(getelem));

                            } else if ("prob_cherry1".equals(getTag)) {

                                getelem = parser.getText();
                                probList.add(Integer.parseInt(getelem));

                            } else if ("prob_cherry2".equals(getTag)) {

                                getelem = parser.getText();
                                probList.add(Integer.parseInt(getelem));

                            } else if ("prob_bell".equals(getTag)) {

                                getelem = parser.getText();
                                probList.add(Integer.parseInt(getelem));

                            } else if ("prob_suica".equals(getTag)) {

                                getelem = parser.getText();
                                probList.add(Integer.parseInt(getelem));

                            } else if ("prob_king".equals(getTag)) {

                                getelem = parser.getText();
                                probList.add(Integer.parseInt(getelem));

                            } else if ("prob_blue7".equals(getTag)) {

                                getelem = parser.getText();
                                probList.add(Integer.parseInt(getelem));

                            } else if ("prob_red7".equals(getTag)) {

                                getelem = parser.getText();
                                probList.add(Integer.parseInt(getelem));

                            }

                            break;
                        default:
                            break;
                    }
                    
                // Normal parsing advances here; this is skipped only after an entry fails the
                // check above.
                if(PullparserFlg == false){
                    eventType = parser.next();
                }
                    
                
                }
            } catch (UnsupportedEncodingException e) {
                // Every read or parse failure is handled the same way: the trace is printed,
                // placeholder entries are appended, and the error flag is set.
                e.printStackTrace();
                errorMachineData(betRange_in);
                selectMachineActivity.setNotfoundErr(true);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
                errorMachineData(betRange_in);
                selectMachineActivity.setNotfoundErr(true);

            } catch (IOException e) {
                e.printStackTrace();
                errorMachineData(betRange_in);
                selectMachineActivity.setNotfoundErr(true);

            } catch (XmlPullParserException e) {
                e.printStackTrace();
                errorMachineData(betRange_in);
                selectMachineActivity.setNotfoundErr(true);
            }
        } else {
            errorMachineData(betRange_in);
            selectMachineActivity.setNotfoundErr(true);
        }
        // The client's connection manager is shut down once the response has been handled, whether
        // parsing succeeded or not.
        client.getConnectionManager().shutdown();
    }
    
    
    // 取得失敗時のダミーデータ
    private void errorMachineData(int betRange_in) {
      
        // Adds ten placeholder machines with ids i - 1 (so -1 through 8), the given stake, a game
        // count of 0 and a bonus count of 0; for a stake of 10 the first entry is [-1, 10, 0, 0].
        // Each one gets a null probability entry, so both lists keep the same length.
        for(int i =0; i < 10; i++ ) {
            ArrayList<Integer> machine = new ArrayList<Integer>();            
            machine.add(i-1);
            machine.add(betRange_in);
            machine.add(0);            
            machine.add(0);   
            getMachineList.add(machine);
            
            getProbList.add(null);
            
        }
    }
    
}
